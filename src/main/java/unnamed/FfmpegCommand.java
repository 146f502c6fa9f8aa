package unnamed;

/**
 * A command that a running ffmpeg reads on its standard input, such as "q" to stop.
 */
public final class FfmpegCommand {
    private final String command;

    /**
     * The text is kept exactly as given; no newline is added here.
     */
    public FfmpegCommand(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }
}
