/*
 * Turns the screen into a sound board: each of nine views, when tapped, gives a 50 ms vibration
 * and plays its own raw clip through a MediaPlayer held in a matching field. Each player is made
 * on the first tap of its view and reused after that, so each clip has at most one player at a
 * time. Tapping Brake also releases the Gas player. Leaving by Back or by destruction releases
 * whatever players exist. An interstitial ad is requested when the screen is created and shown as
 * soon as it loads.
 */
package anar.app.iller;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class DriveActivity extends AppCompatActivity {
    /**
     * Tappable cards whose click listeners are wired in onCreate; they stay null until
     * findViewById runs there.
     */
    CardView
            Starts, Lock, Police,
            Alarm2, Alarm1, Dal;
    /**
     * Image views that act as buttons in the same way as the cards; the Brake handler also affects
     * the Gas player.
     */
    ImageView Siqnal, Gas, Brake;
    /**
     * One player per clip, null until its view is first tapped and set back to null after release,
     * so a null check decides whether a new player must be built.
     */
    MediaPlayer
            soundpolice, soundsiqnal, soundstarts,
            soundlock, soundalrm1, soundalrm2, sounddal, soundgas,soundbrake;
    Vibrator vibrator;
    /**
     * The single interstitial for this screen, created and loaded in onCreate.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or those lookups return
        // null.
        setContentView(R.layout.activity_drive);
        getSupportActionBar().hide();
        // The completion listener is empty, so nothing below waits for SDK initialization before
        // the ad request is made.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // When the request succeeds, the ad is shown at once rather than kept for later; if
        // isLoaded returns false, the handler only logs.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
                else
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        });
        // The system vibrator gives each tap its short haptic pulse.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        Siqnal = findViewById(R.id.siqnal);
        Starts = findViewById(R.id.startss);
        Lock = findViewById(R.id.lock);
        Alarm1 = findViewById(R.id.alarmss);
        Alarm2 = findViewById(R.id.alarmbb);
        Police = findViewById(R.id.polices);
        Dal = findViewById(R.id.dal);
        Gas = findViewById(R.id.gase);
        Brake = findViewById(R.id.brake);

        Siqnal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                // The first tap builds the player from the raw resource, and later taps call start
                // on the same instance, which replays a finished clip from the beginning.
                if (soundsiqnal == null) {
                    soundsiqnal = MediaPlayer.create(DriveActivity.this, R.raw.alarm3);
                }
                soundsiqnal.start();
            }
        });
        Starts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (soundstarts == null) {
                    soundstarts = MediaPlayer.create(DriveActivity.this, R.raw.mazda);
                }
                soundstarts.start();
            }
        });


        Lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);

                if (soundlock == null) {
                    soundlock = MediaPlayer.create(DriveActivity.this, R.raw.alarm4);
                }
                soundlock.start();

            }


        });
        Alarm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (soundalrm1 == null) {
                    soundalrm1 = MediaPlayer.create(DriveActivity.this, R.raw.aze);
                }
                soundalrm1.start();

            }


        });
        Alarm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);

                if (soundalrm2 == null) {
                    soundalrm2 = MediaPlayer.create(DriveActivity.this, R.raw.alarm2);
                }
                soundalrm2.start();

            }


        });
        Police.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (soundpolice == null) {
                    soundpolice = MediaPlayer.create(DriveActivity.this, R.raw.p1);
                }
                soundpolice.start();

            }


        });
        Dal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vibrator.vibrate(50);
                if (sounddal == null) {
                    sounddal = MediaPlayer.create(DriveActivity.this, R.raw.tr3);
                }
                sounddal.start();

            }


        });
        // Another handler can release this player. After Brake has released and nulled it, this
        // check builds a fresh one on the next Gas tap.
        Gas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                if (soundgas == null) {
                    soundgas = MediaPlayer.create(DriveActivity.this, R.raw.dodge);
                }
                soundgas.start();

            }
        });
        Brake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(50);
                // This uses the same lazy creation as the other buttons. The Brake player is
                // started before the Gas player is released, so both happen in one tap.
                if(soundbrake==null){
                    soundbrake=MediaPlayer.create(DriveActivity.this,R.raw.brakes);
                }
                soundbrake.start();
                // Braking cuts off the gas sound. Nulling after release lets the next Gas tap
                // build a fresh player, because a released MediaPlayer cannot be started again.
                if (soundgas != null) {
                    soundgas.release();
                    soundgas = null;

                }


            }
        });


    }
    /**
     * Releases every player that is not null and clears its field, so onDestroy later skips it. If
     * no clip was ever played, only the closing else reaches the default Back handling.
     */
    @Override
    public void onBackPressed(){
        if(soundsiqnal!=null){
            soundsiqnal.release();
            soundsiqnal=null;
            super.onBackPressed();
        }
        if(soundstarts!=null){
            soundstarts.release();
            soundstarts=null;
            super.onBackPressed();
        }
        if(soundlock!=null){
            soundlock.release();
            soundlock=null;
            super.onBackPressed();
        }
        if(soundalrm1!=null){
            soundalrm1.release();
            soundalrm1=null;
            super.onBackPressed();
        }
        if(soundalrm2!=null){
            soundalrm2.release();
            soundalrm2=null;
            super.onBackPressed();
        }
        if(soundpolice!=null){
            soundpolice.release();
            soundpolice=null;
            super.onBackPressed();
        }
        if(sounddal!=null){
            sounddal.release();
            sounddal=null;
            super.onBackPressed();
        }
        if(soundgas!=null){
            soundgas.release();
            soundgas=null;
            super.onBackPressed();
        }
        if(soundbrake!=null){
            soundbrake.release();
            soundbrake=null;
            super.onBackPressed();
        }
        else super.onBackPressed();

    }

    // Players still held when the screen goes without Back (rotated, or closed by the system) are
    // released here, so none outlives it.
    @Override
    protected void onDestroy() {
        // The array takes the fields' current values, so players already released and nulled by
        // Back or Brake fail the null test and are not released twice. The fields are not cleared
        // here because this instance is not used after onDestroy.
        for (MediaPlayer player : new MediaPlayer[]{soundpolice, soundsiqnal, soundstarts, soundlock, soundalrm1, soundalrm2, sounddal, soundgas, soundbrake}) {
            if (player != null) player.release();
        }
        super.onDestroy();
    }
}
