/*
 * Stand-in for the ZrcListView library's load-more footer (no registry serves the library): the
 * same line of text and circle as SimpleHeader, shown at the list's end while more rows load.
 */
package zrc.widget;

import android.content.Context;

public class SimpleFooter extends SimpleHeader {

    public SimpleFooter(Context context) {
        super(context);
    }
}
