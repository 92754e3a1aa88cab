/*
 * Holds the key strings under which the login flags and the signed-in user's details are stored in
 * AppController's preference stores. Each key's text is what gets written to disk. Changing a
 * constant's value therefore leaves values saved under the old text unreadable until they are
 * written again.
 */
package comm.vpipl.hyundaitest.WebServiceFiles.Utils;

/**
 * Keys of the values kept in AppController's preference stores.
 */
public class SPUtils {

    public static final String IS_LOGIN = "IS_LOGIN";
    public static final String IS_REMEMBER_User = "IS_REMEMBER_User";
    public static final String IS_REMEMBER_ID_Member = "IS_REMEMBER_ID_Member";

    public static final String USER_FORM_NUMBER = "USER_FORM_NUMBER";
    public static final String USER_PASSWORD = "USER_PASSWORD";
    public static final String USER_EXAM_NO = "USER_EXAM_NO";
    public static final String USRE_EXAM_LEVEL = "USRE_EXAM_LEVEL";
    public static final String USRE_EXAM_NAME = "USRE_EXAM_NAME";
    public static final String USER_FIRST_NAME = "USER_FIRST_NAME";
    public static final String USER_LAST_NAME = "USER_LAST_NAME";
    public static final String USER_EMAIL = "USER_EMAIL";
    public static final String USER_MOBILE_NO = "USER_MOBILE_NO";
    public static final String USER_ADDRESS = "USER_ADDRESS";
    public static final String USER_CITY = "USER_CITY";
    public static final String USER_STATE_CODE = "USER_STATE_CODE";
    public static final String USER_PINCODE = "USER_PINCODE";
    public static final String USER_DOJ = "USER_DOJ";
}
