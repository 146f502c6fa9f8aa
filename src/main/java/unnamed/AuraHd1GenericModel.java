/*
 * Generic model of the family, fixing its version name, code and build date and giving the static
 * name its profile registers under.
 */
package unnamed;

public class AuraHd1GenericModel extends AuraHd1BaseModel {

    @Override
    public String getVersionName() {
        return "0.2.16-234";
    }

    @Override
    public String getVersionCode() {
        return "216";
    }

    @Override
    public String getBuildDate() {
        return "Fri Jan 15 15:20:44 EET 2016";
    }

    public static String getGenericName() {
        return "Generic";
    }
}
