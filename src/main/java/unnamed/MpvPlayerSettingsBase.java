package unnamed;

public interface MpvPlayerSettingsBase extends PlayerComponent {

  /**
   * These return Boolean, not boolean, so each can return null.
   */
  Boolean isOption1();

  String getOption2();

  String getOption3();

  Boolean isOption4();

  Boolean isOption5();

  Boolean isOption6();

  String getOption7();

  String getOption8();

  String getOption9();
}
