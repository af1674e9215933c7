/*
 * Supplies one help message, for a report of the trustee rights, effective rights and attributes
 * of the files and directories named by FILE_NAME, as a ListResourceBundle. The bundle machinery
 * calls getContents to build its key table, and the text can then be fetched with
 * ResourceBundle.getBundle(CLASS_NAME) and getString(description). The text gives FILE_NAME no
 * default and gives eight rights filters a default of 1 only when no other filter is set.
 */
package nw.any;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means handleGetObject and getKeys come from the superclass, which
 * reads getContents once and caches the pairs. Locale variants would be sibling classes whose
 * names add a locale suffix to CLASS_NAME.
 */
public class FilePermsV1Messages extends ListResourceBundle {

    private static final String COPYRIGHT = "Sample Vendor Confidential " +
                                            "OCO Source Materials " +
                                            "5724-F82 " +
                                            "(C) Copyright Sample Vendor Ltd. 2004 " +
                                            "The source code for this program is not published or " +
                                            "otherwise divested of its trade secrets, irrespective " +
                                            "of what has been deposited with the U.S. Copyright Office.";
    // Message Text Keys
    public static final String CLASS_NAME           = "nw.any.FilePermsV1Messages";

    /**
     * The key's value equals its field name, so getString("description") and
     * getString(description) find the same entry. Changing the value breaks any lookup that uses
     * the literal string.
     */
    public static final String description                            = "description";

    // Message Text
    public Object[][] getContents() { return contents_; }

    // Message Text
    static private final Object[][] contents_ = { {description,
                                                   "Description: Returns the trustee rights, effective rights, and attributes for the directories "
                                                       + "and files specified by the FILE_NAME parameter.\nDefault Parameters:\nParameter name:\n"
                                                       + "FILE_NAME Default value: None\n"
                                                       + "SUPERVISOR Default value: 1 (true) if no other filter is set; otherwise, 0 (false)\n"
                                                       + "READ Default value: 1 (true) if no other filter is set; otherwise, 0 (false)\n"
                                                       + "WRITE Default value: 1 (true) if no other filter is set; otherwise, 0 (false)\n"
                                                       + "CREATE Default value: 1 (true) if no other filter is set; otherwise, 0 (false)\n"
                                                       + "ERASE Default value: 1 (true) if no other filter is set; otherwise, 0 (false)\n"
                                                       + "MODIFY Default value: 1 (true) if no other filter is set; otherwise, 0 (false)\n"
                                                       + "FILE_SCAN Default value: 1 (true) if no other filter is set; otherwise, 0 (false)\n"
                                                       + "ACCESS_CONTROL Default value: 1 (true) if no other filter is set; otherwise, 0 (false)"
                                                  }
                                                };
}
