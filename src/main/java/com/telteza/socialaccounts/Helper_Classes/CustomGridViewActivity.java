/*
 * Supplies a grid with twenty tiles, each pairing a label from titles with the drawable at the
 * same index in images. The constructor fills both arrays and fetches a layout inflater. getCount,
 * getView and the item lookups all work from the list position, so the two arrays must keep the
 * same length and order.
 */
package com.telteza.socialaccounts.Helper_Classes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telteza.socialaccounts.R;

public class CustomGridViewActivity extends BaseAdapter
{
    // Declare Variables
    Context context;
    /**
     * Static, so one inflater is shared by every instance and is replaced each time the
     * constructor runs.
     */
    private static LayoutInflater inflater=null;
    String[] titles ;
    int[] images;

    public CustomGridViewActivity(Context context) {
        // The index order here must match images and the position switches in MainActivity,
        // because a tap is resolved by position alone.
        titles = new String[] {"Facebook","Instagram","Dribbble","Behance",
        "Google+","Twitter","Vimeo","Linkedin","Tumblr","Pinterest","Dropbox","Fivehpx","Flickr",
        "Deviantart","EverNote","Hi Five","Groove Shark","Basecamp","Aol","Delicious"};

        // Icons Set
        images = new int[] {
                R.drawable.facebook,R.drawable.instagram,R.drawable.dribbble,R.drawable.behance,R.drawable.googleplus,
                R.drawable.twitter,R.drawable.vimeo,R.drawable.linkedin,R.drawable.tumblr,R.drawable.pinterest,
                R.drawable.dropbox,R.drawable.fivehpx,R.drawable.flickr,R.drawable.deviantart,
                R.drawable.evernote,R.drawable.hifive,R.drawable.grooveshark,R.drawable.basecamp,R.drawable.aol,
                R.drawable.delicious};

        // Need Context
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Override functions
    @Override
    public int getCount()
    {
        return titles.length;
    }

    @Override
    public Object getItem(int position)
    {
        // getItem and getItemId both return the position itself, so callers get an index rather
        // than a title or drawable.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        //Initialize Views
        Holder holder = new Holder();
        View row;
        // Each call inflates a row and fills it from the arrays at position. Position must be
        // below titles.length, or the array reads throw.
        row = inflater.inflate(R.layout.gridview_layout, null);
        holder.tile_text = (TextView) row.findViewById(R.id.ctext);
        holder.tile_img = (ImageView) row.findViewById(R.id.cicon);
        //Set Entries
        holder.tile_text.setText(titles[position]);
        holder.tile_img.setImageResource(images[position]);
        return row;
    }

    public class Holder
    {
        TextView tile_text;
        ImageView tile_img;
    }
}
