package telephone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Stand-in : le téléphone, hôte de l'application sur Robolectric. Il monte son stockage, donne un
 * son à l'alarme, un exécuteur d'AsyncTask neuf à chaque démarrage comme à un nouveau processus,
 * et sur demande son émetteur infrarouge ; il ouvre les écrans demandés et leur rend les résultats.
 */
public class Telephone {

    public static void allumer() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Every media source gets a 500 ms duration and no preparation delay, whereas a real
        // MediaPlayer reads the duration from the media itself.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
    }

    /** Un téléphone de ce niveau d'API avec un émetteur ConsumerIrManager neuf. */
    public static void emetteurIR(int sdk) {
        ShadowConsumerIrManager.frequences.clear();
        ShadowConsumerIrManager.motifs.clear();
        // This overwrites SDK_INT for the whole test JVM, whereas on a real phone the installed
        // Android version fixes it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setSystemService(Context.CONSUMER_IR_SERVICE,
                ReflectionHelpers.callConstructor(ConsumerIrManager.class, ClassParameter.from(Context.class, app)));
    }

    /** Un téléphone Android 4.1-4.3 avec le service "irda" du constructeur. */
    public static ServiceIrda serviceIrda(int sdk) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        ServiceIrda service = new ServiceIrda();
        shadowOf(RuntimeEnvironment.getApplication()).setSystemService("irda", service);
        return service;
    }

    /** Ouvre l'écran que parent vient de demander. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T suivant(Activity parent) {
        IntentForResult demande = shadowOf(parent).peekNextStartedActivityForResult();
        Intent intent = shadowOf(parent).getNextStartedActivity();
        try {
            Class<T> classe = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T enfant = Robolectric.buildActivity(classe, intent).setup().get();
            if (demande != null && demande.intent == intent) {
                shadowOf(parent).getNextStartedActivityForResult();
                demandes.put(enfant, demande.requestCode);
            }
            return enfant;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private static final Map<Activity, Integer> demandes = new HashMap<>();

    /** Rend à parent le résultat de l'écran enfant qui s'est fermé. */
    public static void retour(Activity parent, Activity enfant) {
        ShadowActivity shadow = shadowOf(enfant);
        shadowOf(parent).callOnActivityResult(demandes.remove(enfant), shadow.getResultCode(), shadow.getResultIntent());
        attendre(() -> true);
    }

    /** Laisse tourner la boucle principale jusqu'à ce que la condition tienne (5 s au plus). */
    public static boolean attendre(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
