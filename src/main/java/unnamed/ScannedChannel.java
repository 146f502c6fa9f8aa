/*
 * Plain record of one found channel for ChannelScan, with numeric type, group, icon and sort
 * codes, four text fields and two flags.
 */
package unnamed;

public final class ScannedChannel implements ChannelScan.FoundChannel {
    public int typeCode;
    public int groupCode;
    public int iconCode;
    public int sortOrder;
    public String titleText;
    public String subtitleText;
    public String summaryText;
    public String valueText;
    public boolean enabledFlag;
    public boolean checkedFlag;
}
