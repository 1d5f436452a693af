/*
 * Shown in place of WebViewPage when a grid tap finds no connected network, carrying the tapped
 * site's "url" and "name" extras in its own intent. Tapping the image rechecks the network. It
 * then forwards both extras unchanged to WebViewPage, or shows a toast naming the site.
 */
package com.telteza.socialaccounts;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class no_internet extends AppCompatActivity {

    ImageView iv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);

        iv = (ImageView)findViewById(R.id.iv);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap checks again, so the user can retry after reconnecting without going
                // back to the grid.
                if(isNetworkAvailable(getApplicationContext())){
                    Intent i = new Intent(getApplicationContext(), WebViewPage.class);
                    i.putExtra("url",getIntent().getExtras().getString("url"));
                    i.putExtra("name", getIntent().getExtras().getString("name"));
                    startActivity(i);
                }else{
                    // The "name" extra from MainActivity fills the message, and a null name would
                    // print as the text "null".
                    Toast.makeText(no_internet.this,"Can't Load "+getIntent().getExtras().getString("name")+" , No Internet ! ", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    public boolean isNetworkAvailable(Context context) {

        ConnectivityManager conman = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Same test as MainActivity: an active network must exist and report itself connected.
        return conman.getActiveNetworkInfo() != null && conman.getActiveNetworkInfo().isConnected();

    }
}
