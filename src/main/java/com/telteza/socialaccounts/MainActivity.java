/*
 * Shows the twenty-site grid and routes a tap to WebViewPage, or to no_internet when no connected
 * network is found. Either way it passes the tapped site's start address and display name as the
 * "url" and "name" extras. getURL and getName turn a grid position into those two strings, in the
 * same position order as the adapter. The options menu opens an about dialog, a mail composer for
 * feedback, or a timed progress dialog, or it restarts this activity. contact and checkForUpdates
 * share the progressDialog field and close it from a worker thread after fixed delays.
 */
package com.telteza.socialaccounts;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.telteza.socialaccounts.Helper_Classes.CustomGridViewActivity;

public class MainActivity extends AppCompatActivity {
    private GridView gridView;
    /**
     * Shared by contact and checkForUpdates, and each call replaces it with a new dialog. A worker
     * reads the field when it runs, so it acts on whichever dialog was created last.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        gridView = (GridView) findViewById(R.id.gridView);
        // The adapter receives the application context and takes its layout inflater from it.
        CustomGridViewActivity adapterViewAndroid = new CustomGridViewActivity(getApplicationContext());
        gridView.setAdapter(adapterViewAndroid);
        // Draws the scrollbars over the area outside the padding, so they take no width from the
        // tiles.
        gridView.setScrollBarStyle(GridView.SCROLLBARS_OUTSIDE_OVERLAY);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Both branches send the same two extras, so no_internet can forward them
                // unchanged to WebViewPage once the network returns. For example, tapping the
                // first tile passes getURL(0) and getName(0), and a position past 19 would pass
                // null for both.
                if(isNetworkAvailable(getApplicationContext())){
                    Intent i = new Intent(getApplicationContext(), WebViewPage.class);
                    i.putExtra("url", getURL(position));
                    i.putExtra("name", getName(position));
                    startActivity(i);
                }else{
                    Intent i = new Intent(getApplicationContext(), no_internet.class);
                    i.putExtra("url", getURL(position));
                    i.putExtra("name", getName(position));
                    startActivity(i);
                }
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onBackPressed() {
        // Asks before leaving. Yes finishes this activity and then ends the process with
        // System.exit(0). No has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.closeicon)
                .setTitle("Exit Application")
                .setMessage("\nThis will never sign out your accounts .")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.finish();
                        System.exit(0);
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to mark the event consumed, and unknown ids fall through
        // to the superclass.
        switch (item.getItemId()) {
            case R.id.action_about:
                about();
                return true;
            case R.id.action_contact:
                contact();
                return true;
            case R.id.action_check_updates:
                // checkForUpdates returns as soon as it starts its worker, so this toast appears
                // while the progress dialog is still on screen.
                checkForUpdates();
                Toast.makeText(this, "The new updates has been installed", Toast.LENGTH_LONG).show();
                return true;
            case R.id.action_refresh:
                // Refresh the Page
                finish();
                startActivity(getIntent());
                Toast.makeText(this, "Page Refreshed", Toast.LENGTH_SHORT).show();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void about() {
        // The dialog has two buttons: the neutral one opens the same mail flow as the menu's
        // contact item, and the negative one just dismisses.
        AlertDialog aboutsApp = new AlertDialog.Builder(this).create();
        aboutsApp.setTitle("About All Social Account App");
        aboutsApp.setMessage("By this application you can sign in to all your social media accounts without need to get the application for each account" +
                        " ,don't worry about the PRIVACY and security !" + " we don't get any access to your account , your password or" +
                        " and personal information" + "you are using the FORMAL API / URI viewing form your account website adapting by our applications !\n\n" +
                        "We are welling any feedback ..\n\n" +
                        "Enjoy our Service !"
        );
        aboutsApp.setButton(AlertDialog.BUTTON_NEUTRAL, "contact", new  DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                contact();
            }});
        aboutsApp.setButton(AlertDialog.BUTTON_NEGATIVE, "dismiss", new  DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }});
                aboutsApp.show();

    }

    private void  contact() {
        /// let's contact developers
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait ..");
        progressDialog.setTitle("Contact");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);
        // The work runs off the main thread so the one-second sleep does not block the UI. For the
        // same reason, the missing-mail-app toast is posted back through runOnUiThread.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    // Subject and body go through Uri.encode so spaces and punctuation survive
                    // inside the mailto query. The recipient parts are joined without encoding.
                    String appContent = Uri.encode("// Notes for Social Account Application Team ..");
                    String subject = Uri.encode("Feedback - Social Account Application");
                    String adminsEmails = "team@mail.example";
                    String uriContact = "mailto:" + "feedback@mail.example" + "?cc=" + adminsEmails
                            + "&subject=" + subject + "&body=" + appContent;

                    // ACTION_SENDTO with a mailto URI asks for an app that can compose mail to
                    // those recipients, with the subject and body prefilled.
                    Intent contact = new Intent(Intent.ACTION_SENDTO);
                    contact.setData(Uri.parse(uriContact));
                    // If no mail app is installed, a toast says so and the flow still reaches
                    // the dismiss below.
                    try {
                        startActivity(contact);
                    } catch (ActivityNotFoundException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MainActivity.this, "No email app found", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any other failure, such as an interrupted sleep, is only printed, and the
                    // flow continues to the dismiss below.
                    e.printStackTrace();
                }
                // Reached after normal completion and after either caught exception, so the
                // spinner is closed whenever the worker ends that way.
                progressDialog.dismiss();
            }
        });
        worker.start();
    }

    private void checkForUpdates() {
        // Progress follows elapsed time only. The bar is set to 10 and then 35 at once, then to
        // 55, 76 and 99 after a 1.5 s sleep each, and the dialog closes after a fourth sleep,
        // about 6 seconds in all.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait while checking new Updates\n\n" + " - it might take a while");
        progressDialog.setTitle("Updating ..");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(10);
        progressDialog.show();
        // Non-cancelable like the contact dialog, so it stays until the worker dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setProgress(35);

        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    progressDialog.setProgress(55);
                    Thread.sleep(1500);
                    progressDialog.setProgress(76);
                    Thread.sleep(1500);
                    progressDialog.setProgress(99);
                    Thread.sleep(1500);
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The dialog is also dismissed on failure, so an interrupted sleep does not
                    // leave it on screen.
                    progressDialog.dismiss();
                }
            }
        });
        worker.start();
    }

    public boolean isNetworkAvailable(Context context) {

        ConnectivityManager conman = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection at all. Otherwise the network must also report
        // itself connected, not just be present.
        return conman.getActiveNetworkInfo() != null && conman.getActiveNetworkInfo().isConnected();

    }
    /**
     * Returns the display name sent as the "name" extra. These strings are kept apart from the
     * adapter's titles, so renaming a tile does not change the name shown later.
     */
    private String getName(int position){
        switch(position){

            //Facebook
            case 0:
                return "Facebook";

            //Instagram
            case 1:
                return "Instagram";

            //Dribbble
            case 2:
                return "Dribbble";

            //Behance
            case 3:
                return "Behance";

            //Google Plus
            case 4:
                return "Google+";

            //Twitter
            case 5:
                return "Twitter";

            //Vimeo
            case 6:
                return "Vimeo";

            //LinkedIn
            case 7:
                return "Linkedin";

            //Tumblr
            case 8:
                return "Tumblr";

            //Pinterest
            case 9:
                return "Pinterest";

            //Dropbox
            case 10:
                return "Dropbox";

            //500px
            case 11:
                return "500px";


            //Flickr
            case 12:
                return "Flickr";

            //Deviant Art
            case 13:
                return "Deviantart";

            //EverNote
            case 14:
                return "Evernote";

            //Five HI5
            case 15:
                return "Hi5";

            //Grove Shark
            case 16:
                return "Groovesharks";

            //BaseCamp
            case 17:
                return "Basecamp";

            //Aol
            case 18:
                return "Aol";

            //Delicious
            case 19:
                return "Delicious";

            default:
                break;
        }
        // Reached only through default, that is, for positions outside 0 to 19.
        return null;
    }
    /**
     * Maps a grid position to the site's start page, with the same position order as getName and
     * the adapter. Unknown positions return null.
     */
    private String getURL(int position){
        // Stays null when no case matches, and that null is what callers receive for an unknown
        // position.
        String rURL = null;
        switch(position){

            //Facebook
            case 0:
                 rURL = "https://www.facebook.com/";
                break;
            //Instagram
            case 1:
                rURL = "https://www.instagram.com";
                break;
            //Dribbble
            case 2:
                rURL = "https://dribbble.com/";
                break;
            //Behance
            case 3:
                rURL = "https://www.behance.net";
                break;
            //Google Plus
            case 4:
               rURL = "https://plus.google.com/discover";
                break;

            //Twitter
            case 5:
                rURL = "https://twitter.com";
                break;

            //Vimeo
            case 6:
                rURL = "https://vimeo.com/home/myvideos";
                break;
            //LinkedIn
            case 7:
                rURL = "https://www.linkedin.com/feed/";
                break;
            //Tumblr
            case 8:
                rURL = "https://www.tumblr.com";
                break;

           //Pinterest
           case 9:
                rURL = "https://www.pinterest.com";
                break;
            //Dropbox
            case 10:
               rURL = "https://www.dropbox.com/h";
                break;
            //500px
            case 11:
                rURL = "https://500px.com";
                break;

            //Flickr
            case 12:
                rURL = "https://www.flickr.com";
                break;
            //Deviant Art
            case 13:
                rURL = "https://www.deviantart.com";
                break;
            //EverNote
            case 14:
                rURL = "https://evernote.com/intl/ar";
                break;
            //Five HI5
            case 15:
                rURL = "https://secure.hi5.com";
                break;
            //Grove Shark
            case 16:
                rURL = "http://groovesharks.im";
                break;
            //BaseCamp
            case 17:
               rURL = "https://basecamp.com";
                break;
            //Aol
            case 18:
                rURL = "https://www.aol.com";
                break;
            //Delicious
            case 19:
               rURL = "https://del.icio.us";
                break;
            default:
                break;
        }
        return rURL;

    }

}
