/*
 * Shows a screen of picture cards that each play an engine sound when tapped, with a side drawer
 * for rating, updating, the website, contact, an about dialog and sharing, and an interstitial ad
 * that is shown as soon as it loads. onCreate binds every card and drawer item to its listener,
 * and it must run before onOptionsItemSelected, which uses the drawer toggle it creates. The
 * twelve sound players are instance fields that stay null until their card is first tapped. The
 * stop menu item releases them and sets them back to null, and onDestroy releases any still held.
 */
package anar.app.iller;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;

/**
 * All state lives in instance fields, so the card listeners, the menu handler and onDestroy all
 * read and write the same player references.
 */
public class MainActivity extends AppCompatActivity {
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * Loaded once in onCreate and used only by its own listener, which shows the ad.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle("Car Sounds");



        // The completion listener is empty, so nothing waits for initialization to finish and the
        // ad request below is sent straight away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The ad is shown from onAdLoaded, so it appears over the screen as soon as loading
        // finishes rather than at a chosen moment.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                // Code to be executed when an ad finishes loading.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });



        // The drawer layout is kept in a field because the toggle built further down needs it.
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // Every branch of the handler returns true, including ids that match no case, so any
        // drawer tap counts as handled.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {


            public boolean onNavigationItemSelected(MenuItem item) {
                // Handle navigation view item clicks here.
                switch (item.getItemId()) {
                    // The market scheme opens the store app directly; if no app can handle it,
                    // startActivity throws ActivityNotFoundException and the same store page is
                    // opened as an https link instead.
                    case R.id.nav_rate:{

                        try {
                            // Start the Intent
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=example.app.carsounds")));
                        } catch (ActivityNotFoundException e) {
                            // No store app: open the store page in the browser
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=example.app.carsounds")));
                        }

                        return true;
                    }

                    // Update takes the same path as rate: the store app first, then the https
                    // store page as fallback.
                    case R.id.nav_update:{

                        try {
                            // Start the Intent
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=example.app.carsounds")));
                        } catch (ActivityNotFoundException e) {
                            // No store app: open the store page in the browser
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=example.app.carsounds")));
                        }

                        return true;
                    }

                    // Opens the web page in whichever app handles https links.
                    case R.id.nav_web: {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://carsounds.example/ev")));
                        return true;
                    }

                    case R.id.nav_contact:{
                        String mail = "contact@carsounds.example";
                        // The address has no comma, so split gives a one-element array, which is
                        // the String array form that EXTRA_EMAIL takes.
                        String[] mailto = mail.split(",");
                        Intent email = new Intent(Intent.ACTION_SEND);
                        email.putExtra(Intent.EXTRA_SUBJECT,"CAR EXHAUST SOUNDS"); // Subject
                        email.putExtra(Intent.EXTRA_EMAIL,mailto); //Email Address
                        // The message/rfc822 type limits the handlers offered to apps that accept
                        // email messages.
                        email.setType("message/rfc822");
                        startActivity(email);
                        return true;
                    }

                    // This case has no braces, but it ends in return, so control never falls
                    // through into the share case.
                    case R.id.nav_about:
                        // The builder uses the CustomAlertDialog style; pressing OK closes the
                        // dialog and then shows a long thank-you toast.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this, R.style.CustomAlertDialog);
                        alertDialog.setIcon(R.mipmap.anar);
                        alertDialog.setTitle("ABOUT");
                        alertDialog.setMessage("CAR EXHAUST SOUNDS\n" +
                                "\n" +
                                "The application is very easy to use. When you touch the pictures of the car, you will hear the sound of the car's engine. Engine sounds are very high quality. The application has the sound of the engines of many popular cars.\n" +
                                "Version: 5.0.1\n" +
                                "by TEO");
                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(MainActivity.this, "Thank you", Toast.LENGTH_LONG).show();
                            }
                        });
                        alertDialog.show();
                        return true;


                    case R.id.nav_share:{
                        Share_app_method();

                        return true;
                    }

                }
                // Ids not listed above also end here and return true.
                return true;
            }


            // Sends the store link as plain text; createChooser makes the system show the app
            // picker on every share, even if a default app is set.
            private void Share_app_method() {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "SHARE ");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=example.app.carsounds");
                startActivity(Intent.createChooser(shareIntent,"Share by"));

            }

        });

        // Navigation Drawer Toggle

        actionBarDrawerToggle = new ActionBarDrawerToggle(this,drawerLayout,R.string.open,R.string.close);
        // Registering the toggle as a drawer listener lets its icon follow the drawer as it opens
        // and closes.
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // syncState matches the icon to the drawer's current state; without it the icon can show
        // the wrong state after the screen is recreated.
        actionBarDrawerToggle.syncState();
        // This shows the toggle icon in the action bar; taps on it arrive in onOptionsItemSelected
        // and are passed to the toggle there.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //vibra
         vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);

//car1
        car1 = findViewById(R.id.car1);
        // Each card vibrates for 50 ms, then creates its player the first time it is tapped and
        // keeps it in a field, so later taps reuse it. For example, the first tap on car1 finds c1
        // null, creates it from R.raw.dodge and starts it; after the stop item releases c1 and
        // sets it to null, the next tap creates a fresh one.
        car1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vibrator.vibrate(50);

                if (c1==null)
                    c1 = MediaPlayer.create(MainActivity.this, R.raw.dodge);
                    c1.start();
            }
        });
        //car2
        car2 = findViewById(R.id.car2);
        // Same pattern as car1, with c2 and R.raw.porche.
        car2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vibrator.vibrate(50);

                if (c2==null)
                    c2 = MediaPlayer.create(MainActivity.this, R.raw.porche);
                    c2.start();
            }
        });
        //car3
        car3 = findViewById(R.id.car3);
        car3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vibrator.vibrate(50);

                if (c3==null)
                    c3 = MediaPlayer.create(MainActivity.this, R.raw.ferrari);
                c3.start();
            }
        });
        //car4
        car4 = findViewById(R.id.car4);
        car4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vibrator.vibrate(50);

                if (c4==null)
                    c4 = MediaPlayer.create(MainActivity.this, R.raw.lambor);
                c4.start();
            }
        });
        //police1
        police1 = findViewById(R.id.police1);
        // Same pattern, with p1 and R.raw.toyota; the field name does not match the sound it
        // plays.
        police1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vibrator.vibrate(50);

                if (p1==null)
                    p1 = MediaPlayer.create(MainActivity.this, R.raw.toyota);
                p1.start();
            }
        });
        //police2
        police2 = findViewById(R.id.police2);
        police2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vibrator.vibrate(50);

                if (p2==null)
                    p2 = MediaPlayer.create(MainActivity.this, R.raw.mazda);
                p2.start();
            }
        });
        //ambulance
        ambulance = findViewById(R.id.ambulance);
        // Same pattern, using the ambulans field.
        ambulance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vibrator.vibrate(50);

                if (ambulans==null)
                    ambulans = MediaPlayer.create(MainActivity.this, R.raw.mercedes);
                    ambulans.start();
            }
        });
        //fire1
        fire1 = findViewById(R.id.fire1);
        fire1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vibrator.vibrate(50);

                if (f1==null)
                    f1 = MediaPlayer.create(MainActivity.this, R.raw.bmw);
                f1.start();
            }
        });
        //fire2
        fire2 = findViewById(R.id.fire2);
        fire2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vibrator.vibrate(50);

                if (f2==null)
                    f2 = MediaPlayer.create(MainActivity.this, R.raw.audi);
                f2.start();
            }
        });
        //airhorn
        air = findViewById(R.id.air);
        // Same pattern, using the airhorn field with R.raw.mitsubishi.
        air.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vibrator.vibrate(50);

                if (airhorn==null)
                    airhorn = MediaPlayer.create(MainActivity.this, R.raw.mitsubishi);
                airhorn.start();
            }
        });
//ship1
        ship1 = findViewById(R.id.ship1);
        ship1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vibrator.vibrate(50);

                if (shipm1==null)
                    shipm1 = MediaPlayer.create(MainActivity.this, R.raw.honda);
                shipm1.start();
            }
        });
        //ship2
        ship2 = findViewById(R.id.ship2);
        ship2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vibrator.vibrate(50);

                if (shipm2==null)
                    shipm2 = MediaPlayer.create(MainActivity.this, R.raw.volks);
                shipm2.start();
            }
        });

    }


    /**
     * The card views are bound in onCreate and stay fixed after that.
     */
    CardView car1;
    CardView car2;
    CardView car3;
    CardView car4;
    CardView police1;
    CardView police2;
    CardView ambulance;
    CardView air;
    CardView fire1;
    CardView fire2;
    CardView ship1;
    CardView ship2;
    /**
     * The player fields stay null until their card is first tapped and return to null after the
     * stop item; the card listeners rely on that null check to decide whether to create a new
     * player.
     */
    MediaPlayer ambulans;


    MediaPlayer airhorn;
    MediaPlayer f1;
    MediaPlayer f2;
    MediaPlayer c1;
    MediaPlayer p1;

    MediaPlayer p2;
    MediaPlayer c2;
    MediaPlayer c3;
    MediaPlayer c4;
    MediaPlayer shipm1;
    MediaPlayer shipm2;

/**
 * Looked up in onCreate and again on each options-menu tap.
 */
Vibrator vibrator;




    /**
     * Inflates menu_def, which holds the stop item and the second item handled below; returning
     * true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_def,menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //vibra
        vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);

        // The toggle takes the home icon tap and opens or closes the drawer; checking it first
        // keeps that tap out of the switch below.
        if(actionBarDrawerToggle.onOptionsItemSelected(item))
            return true;

        switch (item.getItemId()){

            // Vibrates for 70 ms, then releases every player that exists. Each field is set to
            // null because a released player cannot be started again, and the card listeners only
            // create a new player when their field is null.
            case R.id.stopp:

                vibrator.vibrate(70);

                if (c1 != null) {
                    c1.release();
                    c1 = null;
                }
                if (c2 != null) {
                    c2.release();
                    c2 = null;
                }
                if (c3 != null) {
                    c3.release();
                    c3 = null;
                }
                if (c4 != null) {
                    c4.release();
                    c4 = null;
                }
                if (p1 != null) {
                    p1.release();
                    p1 = null;
                }
                if (p2 != null) {
                    p2.release();
                    p2 = null;
                }
                if (ambulans != null) {
                    ambulans.release();
                    ambulans = null;
                }
                if (f1 != null) {
                    f1.release();
                    f1 = null;
                }
                if (f2 != null) {
                    f2.release();
                    f2 = null;
                }
                if (airhorn != null) {
                    airhorn.release();
                    airhorn = null;
                }
                if (shipm1 != null) {
                    shipm1.release();
                    shipm1 = null;
                }
                if (shipm2 != null) {
                    shipm2.release();
                    shipm2 = null;
                }

                return true;

            // Only shows a short toast.
            case R.id.stp:

        Toast.makeText(this,"Teo R", Toast.LENGTH_SHORT).show();
                return true;
        }



        // Any other item goes to the superclass handler.
        return super.onOptionsItemSelected(item);

    }

    // Players still held when the screen goes (rotated, or closed without the stop item) are
    // released here, so none outlives it.
    @Override
    protected void onDestroy() {
        // The array is built from the fields' current values, so players already set to null by
        // the stop item, or never created, are skipped.
        for (MediaPlayer player : new MediaPlayer[]{c1, c2, c3, c4, p1, p2, ambulans, f1, f2, airhorn, shipm1, shipm2}) {
            if (player != null) player.release();
        }
        // The players are released before the superclass teardown runs.
        super.onDestroy();
    }
}
