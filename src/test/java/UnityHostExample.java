import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sellerio.customunityplayeractivity.CustomUnityPlayerActivity;

import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the host's part, as Unity does it: starts the game's activity, then hands each parcel of
 * the file (examples/parcels.txt, or -Dparcels=FILE), one line "CLASS JSON", to CLASS.processParcel.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("parcels", "examples/parcels.txt")))) {
            if (line.isBlank()) continue;
            String[] call = line.trim().split(" ", 2);
            System.out.println("> " + line);
            try {
                Class.forName(call[0]).getMethod("processParcel", String.class).invoke(null, call[1]);
            }
            catch (InvocationTargetException e) {
                System.out.println("! " + e.getCause());
            }
        }
        // The SDK logs from its own threads: give them a bounded time to finish.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
