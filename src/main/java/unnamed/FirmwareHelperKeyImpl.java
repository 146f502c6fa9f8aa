/*
 * Implements the FirmwareHelperKey annotation as a plain object, so a key with a given type,
 * group, name and id can be built at runtime and compared with other instances of the annotation.
 * The constructor rejects nulls, which lets equals, hashCode and toString use every member without
 * null checks. toString renders the key in annotation syntax, passing each value through
 * appendQuoted and appendPadded to escape it as a Java string literal.
 */
package unnamed;

final class FirmwareHelperKeyImpl implements FirmwareHelperKey {
  private final String type;
  private final String group;
  private final String name;
  private final String id;

  /**
   * Checks and assigns in the order type, group, name, id, so the exception message names the
   * first null argument; for example, Null name when both name and id are null.
   */
  FirmwareHelperKeyImpl(String type, String group, String name, String id) {
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (group == null) {
      throw new NullPointerException("Null group");
    }
    this.group = group;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
  }

  @Override
  public final Class<? extends FirmwareHelperKey> annotationType() {
    return FirmwareHelperKey.class;
  }

  @Override
  public final String type() {
    return type;
  }

  @Override
  public final String group() {
    return group;
  }

  @Override
  public final String name() {
    return name;
  }

  @Override
  public final String id() {
    return id;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("@com.telvovia.stbemu.dagger.interfaces.fwhelpers.FirmwareHelperKey(");
    sb.append("type=");
    appendQuoted(sb, type);
    sb.append(", ");
    sb.append("group=");
    appendQuoted(sb, group);
    sb.append(", ");
    sb.append("name=");
    appendQuoted(sb, name);
    sb.append(", ");
    sb.append("id=");
    appendQuoted(sb, id);
    sb.append(')');
    return sb.toString();
  }

  /**
   * Accepts any FirmwareHelperKey, not only this class, and compares the four members through
   * their accessor methods; a null member on the other key just yields false.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FirmwareHelperKey) {
      FirmwareHelperKey that = (FirmwareHelperKey) o;
      return (this.type.equals(that.type()))
          && (this.group.equals(that.group()))
          && (this.name.equals(that.name()))
          && (this.id.equals(that.id()));
    }
    return false;
  }

  /**
   * Adds four terms, each a member's hash XORed with its own fixed constant, so keys that are
   * equal under equals get equal hashes; int overflow simply wraps.
   */
  @Override
  public final int hashCode() {
    return (type.hashCode() ^ 0x1b110dc6) + (group.hashCode() ^ 0xea9a4901) + (name.hashCode() ^ 0x1989caf5)
        + (id.hashCode() ^ 0x68065);
  }

  /**
   * Writes s as a quoted literal. Backslash and both quote characters get a backslash, and CR, LF
   * and tab become \r, \n and \t. Other control characters become a three-digit octal escape, so
   * char 1 gives \001. Non-letters from code 127 up become backslash-u plus four hex digits, so a
   * no-break space gives 00a0 after the backslash-u. Letters pass through unchanged.
   */
  private static void appendQuoted(StringBuilder sb, String s) {
    sb.append('"');
    for (int i = 0, len = s.length(); i < len; i++) {
      char c = s.charAt(i);
      switch (c) {
        case '\\':
        case '"':
        case '\'':
          sb.append('\\').append(c);
          break;
        case '\r':
          sb.append("\\r");
          break;
        case '\n':
          sb.append("\\n");
          break;
        case '\t':
          sb.append("\\t");
          break;
        default:
          if (c < ' ') {
            sb.append('\\');
            appendPadded(sb, Integer.toOctalString(c), 3);
          } else if (c >= '\u007f' && !Character.isLetter(c)) {
            sb.append("\\u");
            appendPadded(sb, Integer.toHexString(c), 4);
          } else {
            sb.append(c);
          }
      }
    }
    sb.append('"');
  }

  /**
   * Left-pads with zeros up to size, so digits 1 with size 3 give 001; digits already size long or
   * longer are appended unpadded.
   */
  private static void appendPadded(StringBuilder sb, String digits, int size) {
    for (int i = size - digits.length(); i > 0; i--) {
      sb.append('0');
    }
    sb.append(digits);
  }
}
