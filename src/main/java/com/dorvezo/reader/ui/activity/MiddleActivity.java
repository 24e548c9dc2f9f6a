/*
 * Handles an incoming deep link by reading control parameters from the lmLinkProperties extra,
 * then always closes itself. The first channel seen is saved in shared preferences and used to
 * initialise Umeng analytics; ref is saved on every link. Then type, bid and cid choose a target:
 * type "0" with a usable book id opens the book detail screen, or the reader when a chapter id is
 * also given.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import com.zaldavia.dev.libs.manager.ActivityManager;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.microquation.linkedme.android.util.LinkProperties;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

public class MiddleActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// A missing extra yields null and skips all handling; the finally block still closes
			// the activity.
			LinkProperties linkProperties = getIntent().getParcelableExtra("lmLinkProperties");
			if (linkProperties != null) {
				HashMap<String, String> map = linkProperties.getControlParams();
				String channelName = "";
				String channelId = "";
				// Channel data is written only when no channel_id was saved before, so a later
				// link never replaces the first channel.
				if (map.containsKey("channel_name") && map.containsKey("channel_id")) {
					channelName = map.get("channel_name");
					channelId = map.get("channel_id");
					String preChannelId = SharedPreferencesUtil.getInstance().getString("channel_id");
					if (TextUtils.isEmpty(preChannelId)) {
						SharedPreferencesUtil.getInstance().putString("channel_id", channelId);
						SharedPreferencesUtil.getInstance().putString("channel_name", channelName);
						UMConfigure.init(MiddleActivity.this, "YOUR_UMENG_APP_KEY", channelName, 1, null);
						UMConfigure.setLogEnabled(false);
					}
				}
				if (map.containsKey("ref")) {
					String ref = map.get("ref");
					SharedPreferencesUtil.getInstance().putString("ref", ref);
				}
				String type = "";
				String bid = "";
				String cid = "";
				if (map.containsKey("type")) {
					type = map.get("type");
				}
				if (map.containsKey("bid")) {
					bid = map.get("bid");
				}
				if (map.containsKey("cid")) {
					cid = map.get("cid");
				}

				// Example: type "0", bid "42", cid "" opens BookDetailActivity; the same with cid
				// "7" opens ReadActivity at that chapter; bid "0" or empty opens nothing.
				if ("0".equals(type) && !TextUtils.isEmpty(bid) && !"0".equals(bid)) {
					if (TextUtils.isEmpty(cid) || "0".equals(cid)) {
						Intent intent = new Intent(MiddleActivity.this, BookDetailActivity.class);
						intent.putExtra("BookId", bid);
						startActivity(intent);
					} else {
						// Closes any reader screen ActivityManager tracks before starting a new
						// one for this book and chapter.
						ActivityManager.getInstance().finishActivity(ReadActivity.class);
						Intent intent = new Intent(MiddleActivity.this, ReadActivity.class);
						intent.putExtra("BookId", bid);
						intent.putExtra("BookCid", cid);
						intent.putExtra("is_extend_channel",true);
						startActivity(intent);
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs whether the handling succeeded or threw.
			finish();
		}
	}
}
