package in.melrenex.instablur.pic;

public abstract class ToolBarAcitivity extends ActivityBaseAd {

    /** The screen's menu resource, or 0 for none. */
    protected int getMenuId() {
        return 0;
    }

    /** Shows the up arrow, which reaches onOptionsItemSelected as android.R.id.home. */
    protected void setDisplayHomeAsUpEnabled(boolean enabled) {
        getActionBar().setDisplayHomeAsUpEnabled(enabled);
    }
}
