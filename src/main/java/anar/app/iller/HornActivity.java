/*
 * Shows a screen of cards, each playing one bundled sound clip when tapped, with a navigation
 * drawer of app links and an options menu. onCreate does all the wiring: it starts an interstitial
 * ad that shows itself once loaded, sets up the drawer and its item handler, and attaches one
 * click listener per card. Each of the 22 listeners vibrates briefly, creates its own MediaPlayer
 * field from a raw resource on first use, and starts it, so different clips can overlap. The stop
 * menu item releases and nulls all the players, so the next tap builds a fresh one, and onDestroy
 * releases whatever is still held.
 */
package anar.app.iller;

import android.content.Context;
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
 * All state lives in instance fields that the anonymous listeners built in onCreate read and
 * write, so the players stay shared between the card taps, the options menu and onDestroy.
 */
public class HornActivity extends AppCompatActivity  {

    private DrawerLayout drawerLayout;
    /**
     * Links the drawer to the action bar's home icon, and gets the first look at menu selections
     * in onOptionsItemSelected.
     */
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private NavigationView navigationView;
    /**
     * Each card has one listener, bound to exactly one MediaPlayer field and one raw resource; the
     * names do not always match, for example air goes with airhorn and sec1 goes with se1.
     */
    CardView car1,car2,car3,car4,police1,police2,ambulance,fire1,fire2,train1,train2,eurohorn,truck1,truck2,truck3,ship1,ship2,sec1,sec2;
    CardView burglar01,burglar02,air;
    /**
     * Fetched once in onCreate and used by every card listener for its short tap feedback.
     */
    Vibrator vibrator;
    /**
     * Loaded once per onCreate and shown from its own listener, with no other trigger in this
     * class.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Each field starts out null and is only set by its card's click listener. It goes back to
     * null only in the stop menu handler, so any new player has to be added to a listener, to that
     * release list and to the one in onDestroy, or it will not be released.
     */
    MediaPlayer c1,c2,c3,c4,p1,p2,ambulans,f1,f2,airhorn,trainm1,trainm2,euro,truckm1,truckm2,truckm3,shipm1,shipm2,burg1,burg2,se1,se2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before any findViewById call below, or those lookups return
        // null and the setOnClickListener calls throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horn);
        setTitle("Horns and Sirens");

        // The completion callback is left empty, so nothing here waits for initialization before
        // the ad is requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // The request is asynchronous, so the ad is not shown here; showing it is left to
        // onAdLoaded.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // isLoaded is checked again before show(), so the log branch only runs if the ad
                // is reported loaded but is not ready yet.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // Every branch returns true, default included, so each drawer item is treated as handled
        // and none reaches another handler.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()){

                    case R.id.nav_about:

                        // The dialog uses the app's custom alert style, and its OK button only
                        // shows a thank-you toast, which dismisses the dialog as usual.
                        AlertDialog.Builder builder = new AlertDialog.Builder(HornActivity.this,R.style.CustomAlertDialog);
                        builder.setIcon(R.mipmap.anar);
                        builder.setTitle("ABOUT");
                        builder.setMessage("CAR EXHAUST SOUNDS\n\nThe application is very easy to use." + " When you touch the pictures of the car, you will hear the sound of the car's engine." + " Engine sounds are very high quality. The application has the sound of the engines of many popular cars."+"\nVersion: 5.0.1"+"\nby SAM");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(HornActivity.this, "Thank you", Toast.LENGTH_LONG).show();
                            }
                        });
                        builder.show();
                        return true;

                    case R.id.nav_contact:

                        // A single address split on commas gives a one-element array, which
                        // EXTRA_EMAIL expects; listing more addresses with commas would give one
                        // element each.
                        String to = "info@horns.example";
                        String[] TO = to.split(",");
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT,"CAR EXHAUST SOUNDS");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                        // The message/rfc822 MIME type narrows the apps that answer ACTION_SEND to
                        // ones that handle email.
                        emailIntent.setType("message/rfc822");
                        // No fallback here: with no app to handle the send, startActivity throws
                        // ActivityNotFoundException.
                        startActivity(emailIntent);
                        return true;
                    case R.id.nav_share:
                        // Calls the helper declared on this same anonymous listener below, not a
                        // method of the activity.
                        Share_app_method();

                        return true;
                    case R.id.nav_rate:
                        // The market: scheme opens the store app directly, and the catch falls
                        // back to the same details page over https in a browser when no app
                        // handles market: links.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=example.app.horns")));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=example.app.horns")));
                        }

                        return true;

                    // Same store page and fallback as the rate item, so both items lead to the
                    // same destination.
                    case R.id.nav_update:
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=example.app.horns")));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=example.app.horns")));
                        }

                        return true;
                    case R.id.nav_web:
                        // Opens the site link in whatever app handles the https URI, with no catch
                        // around it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://horns-site.example/ev")));
                        return true;
                    default:
                        return true;

                }
            }

            // Builds a plain-text share carrying the store link and wraps it in a chooser, so the
            // user picks the target app each time rather than a saved default.
            private void Share_app_method() {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");

                intent.putExtra(Intent.EXTRA_SUBJECT,"SHARE ");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=example.app.horns");
                startActivity(Intent.createChooser(intent,"Share by"));
            }

        });
        // The two string resources are the accessibility descriptions for opening and closing the
        // drawer.
        actionBarDrawerToggle=new ActionBarDrawerToggle(this,drawerLayout,R.string.open,R.string.close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Makes the home icon match the drawer's current state; without it the icon can show the
        // wrong state until the drawer first moves.
        actionBarDrawerToggle.syncState();
        // Shows the home icon that the toggle drives; a tap on it arrives as a menu item and is
        // passed to the toggle in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

        // Each card below follows the same pattern, so one change should be copied to all 22
        // listeners, to the stop list and to onDestroy.
        car1 = findViewById(R.id.car1);
        car1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 50 ms pulse runs on every tap, before the player is created or started.
                vibrator.vibrate(50);
                // Created only on the first tap, or on the first tap after the stop item has
                // nulled it; later taps reuse the same player and its loaded clip.
                if (c1 == null) {
                    c1 = MediaPlayer.create(HornActivity.this, R.raw.aze);

                }
                // create returns a prepared player, so start can run right away; on a player whose
                // clip has finished, start plays it again from the beginning, and on one that is
                // still playing it just keeps playing.
                c1.start();
            }
        });


        car2 = findViewById(R.id.car2);
        car2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (c2 == null) {
                    c2 = MediaPlayer.create(HornActivity.this, R.raw.alarm2);

                }
                c2.start();
            }
        });
        car3 = findViewById(R.id.car3);
        car3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (c3 == null) {
                    c3 = MediaPlayer.create(HornActivity.this, R.raw.alarm3);

                }
                c3.start();
            }
        });
        car4 = findViewById(R.id.car4);
        car4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (c4 == null) {
                    c4 = MediaPlayer.create(HornActivity.this, R.raw.alarm4);

                }
                c4.start();
            }
        });
        police1 = findViewById(R.id.police1);
        police1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (p1 == null) {
                    p1 = MediaPlayer.create(HornActivity.this, R.raw.p1);

                }
                p1.start();
            }
        });
        police2 = findViewById(R.id.police2);
        police2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (p2 == null) {
                    p2 = MediaPlayer.create(HornActivity.this, R.raw.p2);

                }
                p2.start();
            }
        });
        ambulance = findViewById(R.id.ambulance);
        ambulance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (ambulans == null) {
                    ambulans = MediaPlayer.create(HornActivity.this, R.raw.amb);

                }
                ambulans.start();
            }
        });
        fire1 = findViewById(R.id.fire1);
        fire1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (f1 == null) {
                    f1 = MediaPlayer.create(HornActivity.this, R.raw.f1);

                }
                f1.start();
            }
        });
        fire2 = findViewById(R.id.fire2);
        fire2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (f2 == null) {
                    f2 = MediaPlayer.create(HornActivity.this, R.raw.f2);

                }
                f2.start();
            }
        });
        // This card starts the airhorn player, which the stop handler releases with the ship
        // players next to it.
        air = findViewById(R.id.air);
        air.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (airhorn == null) {
                    airhorn = MediaPlayer.create(HornActivity.this, R.raw.airhorn);

                }
                airhorn.start();
            }
        });
        // The ship cards play the boat resources through shipm1 and shipm2.
        ship1 = findViewById(R.id.ship1);
        ship1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (shipm1 == null) {
                    shipm1 = MediaPlayer.create(HornActivity.this, R.raw.boat1);

                }
                shipm1.start();
            }
        });
        ship2 = findViewById(R.id.ship2);
        ship2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (shipm2 == null) {
                    shipm2 = MediaPlayer.create(HornActivity.this, R.raw.boat2);

                }
                shipm2.start();
            }
        });
        train1 = findViewById(R.id.train1);
        train1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (trainm1 == null) {
                    trainm1 = MediaPlayer.create(HornActivity.this, R.raw.trainhorn1);

                }
                trainm1.start();
            }
        });
        train2 = findViewById(R.id.train2);
        train2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (trainm2 == null) {
                    trainm2 = MediaPlayer.create(HornActivity.this, R.raw.trainhorn2);

                }
                trainm2.start();
            }
        });
        eurohorn = findViewById(R.id.eurohorn);
        eurohorn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (euro == null) {
                    euro = MediaPlayer.create(HornActivity.this, R.raw.euro);

                }
                euro.start();
            }
        });
        truck1 = findViewById(R.id.truck1);
        truck1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (truckm1 == null) {
                    truckm1 = MediaPlayer.create(HornActivity.this, R.raw.tr1);

                }
                truckm1.start();
            }
        });
        truck2 = findViewById(R.id.truck2);
        truck2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (truckm2 == null) {
                    truckm2 = MediaPlayer.create(HornActivity.this, R.raw.tr2);

                }
                truckm2.start();
            }
        });
        truck3 = findViewById(R.id.truck3);
        truck3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (truckm3 == null) {
                    truckm3 = MediaPlayer.create(HornActivity.this, R.raw.tr3);

                }
                truckm3.start();
            }
        });


        // The burglar cards hold burg1 and burg2, released after the truck players in the stop
        // list.
        burglar01 = findViewById(R.id.burglar01);
        burglar01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (burg1 == null) {
                    burg1 = MediaPlayer.create(HornActivity.this, R.raw.b1);

                }
                burg1.start();
            }
        });
        burglar02 = findViewById(R.id.burglar02);
        burglar02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (burg2 == null) {
                    burg2 = MediaPlayer.create(HornActivity.this, R.raw.b2);

                }
                burg2.start();
            }
        });
        // The sec cards hold se1 and se2, the last two players in both the stop list and the
        // onDestroy array.
        sec1 = findViewById(R.id.sec1);
        sec1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (se1 == null) {
                    se1 = MediaPlayer.create(HornActivity.this, R.raw.ss1);

                }
                se1.start();
            }
        });
        sec2 = findViewById(R.id.sec2);
        sec2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (se2 == null) {
                    se2 = MediaPlayer.create(HornActivity.this, R.raw.ss2);

                }
                se2.start();
            }
        });


    }
    /**
     * Inflates the menu that holds the stop item; returning true lets the menu be displayed.
     */
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_def,menu);
        return true;
    }
    /**
     * Selections pass first to the drawer toggle, then to this class's own items, and only then to
     * the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {


        vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        // The toggle consumes the home icon tap and opens or closes the drawer, so the switch
        // below never sees that item.
        if(actionBarDrawerToggle.onOptionsItemSelected(item))return true;
        switch (item.getItemId()){

            // Only shows a short toast and returns, leaving playback as it is.
            case R.id.stp:

                Toast.makeText(this, "Sam D", Toast.LENGTH_SHORT).show();
                return true;

            case R.id.stopp:
                // A 70 ms pulse, longer than a card tap's 50 ms, marks the stop.
                vibrator.vibrate(70);

                // Release every player that has been created so playback stops
                if (c1 != null) {
                    // release frees the native player and ends any sound it is playing; setting
                    // the field to null right after means the next tap on this card goes down the
                    // create path instead of calling start on a released player.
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
                if (trainm1 != null) {
                    trainm1.release();
                    trainm1 = null;
                }
                if (trainm2 != null) {
                    trainm2.release();
                    trainm2 = null;
                }
                if (euro != null) {
                    euro.release();
                    euro = null;
                }
                if (truckm1 != null) {
                    truckm1.release();
                    truckm1 = null;
                }
                if (truckm2 != null) {
                    truckm2.release();
                    truckm2 = null;
                }
                if (truckm3 != null) {
                    truckm3.release();
                    truckm3 = null;
                }

                if (burg1 != null) {
                    burg1.release();
                    burg1 = null;
                }
                if (burg2 != null) {
                    burg2.release();
                    burg2 = null;
                }
                if (se1 != null) {
                    se1.release();
                    se1 = null;
                }
                if (se2 != null) {
                    se2.release();
                    se2 = null;
                }


                // All 22 players are handled by now, whether or not they were ever created,
                // because each one is checked for null first.
                return true;
            default:
                // Items not handled here, including the ones whose only behaviour is a toast,
                // reach the superclass only through this default branch.
                return super.onOptionsItemSelected(item);
        }

    }

    // Players still held when the screen goes (rotated, or closed without the stop item) are
    // released here, so none outlives it.
    @Override
    protected void onDestroy() {
        // The array is built from the fields' current values, so a null entry means that card was
        // never tapped or was stopped already, and it is skipped.
        for (MediaPlayer player : new MediaPlayer[]{c1, c2, c3, c4, p1, p2, ambulans, f1, f2, airhorn, trainm1, trainm2, euro, truckm1, truckm2, truckm3, shipm1, shipm2, burg1, burg2, se1, se2}) {
            if (player != null) player.release();
        }
        // The superclass is called after the players are released, so teardown comes last.
        super.onDestroy();
    }
}
