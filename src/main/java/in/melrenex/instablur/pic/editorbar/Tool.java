package in.melrenex.instablur.pic.editorbar;

import in.melrenex.instablur.pic.R;

/** The editor's tools, each with its row's word and icon. NONE is never listed. */
public enum Tool {
    FILTER(R.string.tool_filter, R.drawable.ic_filter),
    ADJUST(R.string.tool_adjust, R.drawable.ic_adjust),
    TEXT(R.string.tool_text, R.drawable.ic_text),
    NONE(0, 0);

    public final int name;
    public final int imgResId;

    Tool(int name, int imgResId) {
        this.name = name;
        this.imgResId = imgResId;
    }
}
