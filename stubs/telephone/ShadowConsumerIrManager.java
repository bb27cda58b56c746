package telephone;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in : l'émetteur infrarouge du téléphone (ConsumerIrManager), que Robolectric n'a pas.
 * Il garde la fréquence et le motif de chaque émission.
 */
@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {

    public static final List<Integer> frequences = new ArrayList<>();
    public static final List<int[]> motifs = new ArrayList<>();

    @Implementation
    protected void __constructor__(Context context) {
    }

    /**
     * This always returns true, unlike ConsumerIrManager, which reports whether the device has an
     * emitter. transmit only records its arguments and sends nothing.
     */
    @Implementation
    protected boolean hasIrEmitter() {
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        frequences.add(carrierFrequency);
        motifs.add(pattern.clone());
    }
}
