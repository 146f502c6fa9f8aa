/*
 * Gson model of one channel entry in a channel-list reply. Only id, name and logo are public, and
 * StalkerRequestHandler reads them; the other fields are filled from the JSON but have no
 * accessors.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class Channel {
    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
    @SerializedName("logo")
    public String logo;
    @SerializedName("count")
    private String count;
    @SerializedName("open")
    private Integer open;
    @SerializedName("status")
    private String status;
    @SerializedName("number")
    private Integer number;
    @SerializedName("modified")
    private String modified;
    @SerializedName("lock")
    private Integer lock;

    public Channel() {
    }

    @Override
    public final String toString() {
        // Prints the class name, identity hash, id and name, e.g. "Channel@12345 {id: 7, name:
        // News}"; %d takes the Integer as is and prints "null" when the id is missing.
        return String.format("%s@%s {id: %d, name: %s}", this.getClass().getSimpleName(), this.hashCode(), this.id, this.name);
    }
}
