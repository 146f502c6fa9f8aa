/*
 * Abstract base for tasks with a start and end time; Gson serializes startTime and endTime under
 * those names, while the Timer is transient.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Timer;

public abstract class TimedTask implements Serializable {
    @SerializedName("startTime")
    public long startTime;
    @SerializedName("endTime")
    public long endTime;
    /**
     * Has no SerializedName annotation, so Gson uses the field name itself.
     */
    TaskType type;
    transient Timer timer;

    public abstract int getProgress();

    /** Runs the task once its time has come. */
    public abstract void process();

    public static enum TaskType {
        RECORD(0);

        private int value;

        private TaskType(int value) {
            this.value = value;
        }
    }
}
