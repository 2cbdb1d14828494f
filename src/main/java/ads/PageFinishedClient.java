package ads;

import android.webkit.WebView;

/**
 * Runs page-finished handling for the target. The casts require the target to be an AdView2 in the
 * default mode and a Module in mode 0.
 */
public class PageFinishedClient extends BaseWebViewClient {

	public final int mode;
    public final ModuleHost target;

	/*
	 * Mode 0: notifies the target as a Module after the base handling.
	 * Any other mode: notifies the target as an AdView2 before the base handling.
	 */

    public PageFinishedClient(ModuleHost target, int mode) {
    	super(target, 1);
		this.mode = mode;
		this.target = target;
    }

	@Override
	public void onPageFinished(WebView webview, String s) {
		switch(mode) {
			default: {
				(new PayloadWrapper((AdView2) target, 9)).dispatch();
				super.onPageFinished(webview, s);
				break;
			}
			case 0: {
				super.onPageFinished(webview, s);
				(new PayloadWrapper((Module) target, 5)).dispatch();
				break;
			}
		}
	}

}
