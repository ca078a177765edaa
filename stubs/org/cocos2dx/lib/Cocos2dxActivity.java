// Stand-in for the Cocos2d-x engine's Java side (a game engine, not rebuilt): the activity base.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	private static String sPackageName;

	protected void setPackageName(String packageName) {
		sPackageName = packageName;
	}
}
