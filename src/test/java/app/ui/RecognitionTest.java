package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.camera.CameraInterface;
import app.ui.camera.CameraInterface2;
import app.ui.camera.CameraState;
import app.ui.model.Poster;
import app.ui.model.PropValues;
import app.ui.utils.FileOperation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.StandInCamera;

/** A photo recognised on either camera screen, the results, the detail, the web page. */
public class RecognitionTest extends AppTestCase {

	@Test
	public void shutterRecognisesPosterOfPhoto() throws Exception {
		StandInCamera.setPicture(picture("3.jpg"));
		CActivity screen = open(CActivity.class, null);
		// The shutter is pressed only after the camera interface reports that it is previewing.
		idleUntil(() -> CameraState.previewing(CameraInterface2.getInstance()));
		screen.findViewById(R.id.btn_shutter).performClick();
		// The results screen is opened from the intent the camera screen started, and it must show
		// the first match's name.
		Activity results = open(nextStarted(screen));
		assertEquals("春日音乐会", text(results, R.id.tv_name));
		// inJustDecodeBounds reads only the saved photo's size without decoding its pixels.
		// new.jpg in the app's file folder must measure 64 by 96.
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(FileOperation.getFilePath() + "new.jpg", size);
		assertEquals(64, size.outWidth);
		assertEquals(96, size.outHeight);
	}

	@Test
	public void shutterOfflineOrWithoutPictureAsksAgain() throws Exception {
		// An empty picture stands for a failed capture. The screen must ask for a new shot with a
		// toast instead of moving on.
		StandInCamera.setPicture(new byte[0]);
		CActivity screen = open(CActivity.class, null);
		idleUntil(() -> CameraState.previewing(CameraInterface2.getInstance()));
		screen.findViewById(R.id.btn_shutter).performClick();
		idleUntil(() -> "图像保存不完整，请重新拍摄".equals(ShadowToast.getTextOfLatestToast()));

		StandInCamera.setPicture(picture("3.jpg"));
		// With a picture but no reachable server, the screen must toast that the network is
		// unavailable, and loading() must be false afterwards.
		serverUnreachable();
		screen.findViewById(R.id.btn_shutter).performClick();
		idleUntil(() -> app.getString(R.string.network_unavailable).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(loading());

		// With no active network at all, the toast is expected right after the click, with no
		// preview wait and no idling. Its text differs from the unreachable-server message.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		screen = open(CActivity.class, null);
		screen.findViewById(R.id.btn_shutter).performClick();
		assertEquals(app.getString(R.string.text_network_unavailable), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void textureScreenShutterRecognisesPosterOfPhoto() throws Exception {
		// The same flow on the other screen, which uses CameraInterface and a shutter view. 1.jpg
		// must be recognised as a different poster than 3.jpg.
		StandInCamera.setPicture(picture("1.jpg"));
		CameraActivity screen = open(CameraActivity.class, null);
		idleUntil(() -> CameraState.previewing(CameraInterface.getInstance()));
		View shutter = screen.findViewById(R.id.shutter);
		shutter.performClick();
		assertEquals("星空之下", text(open(nextStarted(screen)), R.id.tv_name));

		// After a failed capture the shutter must be clickable again and nothing loading, so the
		// user can retry.
		StandInCamera.setPicture(new byte[0]);
		shutter.performClick();
		idleUntil(() -> "图像保存不完整，请重新拍摄".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(loading());
		assertTrue(shutter.isClickable());
		StandInCamera.setPicture(picture("1.jpg"));
		// An unreachable server must likewise end with the shutter clickable and loading over. The
		// test waits for both because the failure arrives later.
		serverUnreachable();
		shutter.performClick();
		idleUntil(() -> shutter.isClickable() && !loading());
	}

	@Test
	public void resultsShowFirstPosterAndOpenDetail() throws Exception {
		// Two entries in the recognition reply's shape. The screen shows the first at the top and
		// lists both below.
		JSONArray reply = new JSONArray().put(result(5, "海上日出", "风景")).put(result(6, "夜色", "城市"));
		HaiBaoList screen = open(HaiBaoList.class, new Intent().putExtra("posterData", reply.toString()));
		assertEquals("海上日出", text(screen, R.id.tv_name));
		assertEquals("类型：风景", text(screen, R.id.tv_type));
		ListView list = (ListView) screen.findViewById(R.id.lv_other_poster);
		assertEquals(2, list.getAdapter().getCount());
		// List position 1 opens the detail of the second entry, so list positions map straight
		// onto the reply's entries.
		shadowOf(list).performItemClick(1);
		assertEquals("夜色", ((Poster) nextStarted(screen).getSerializableExtra("posterDetail")).getName());
		// Tapping the top block opens the first poster's detail and passes its picture url along.
		screen.findViewById(R.id.rl_userRoot).performClick();
		Intent detail = nextStarted(screen);
		assertEquals("海上日出", ((Poster) detail.getSerializableExtra("posterDetail")).getName());
		assertEquals("http://127.0.0.1/pics/5.jpg", detail.getStringExtra("imgUrl"));

		// An empty reply hides the top block and shows rl_userRoot2 in its place.
		screen = open(HaiBaoList.class, new Intent().putExtra("posterData", "[]"));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_userRoot2).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.rl_userRoot).getVisibility());
	}

	/**
	 * Builds one entry as the recognition reply carries it: pic and poster as JSON texts, with
	 * propValues an array held in a string. The picture url uses the id, so the entries can be
	 * told apart.
	 */
	private static JSONObject result(int id, String name, String typeName) throws Exception {
		JSONObject pic = new JSONObject().put("id", id).put("isPrototype", 1).put("isRepeat", 0).put("picCode", "P" + id)
				.put("picSource", "upload").put("pid", id).put("ptpicId", 0).put("storeUrl", "/pics/" + id)
				.put("uploadTime", "2015-05-01").put("url", "http://127.0.0.1/pics/" + id + ".jpg");
		JSONObject poster = new JSONObject().put("createTime", "2015-05-01").put("id", id).put("name", name)
				.put("introduceUrl", "http://example.org/" + id).put("typeId", 1).put("typeName", typeName)
				.put("propValues", "[{\"propName\":\"作者\",\"propId\":\"1\",\"typeVal\":\"王\",\"typeId\":1}]");
		return new JSONObject().put("pic", pic.toString()).put("poster", poster.toString());
	}

	@Test
	public void detailShowsPropertiesAndLinkOpensPage() throws Exception {
		// Two properties in order. Each becomes a row of lv_detail with its name followed by a
		// full-width colon, and with its value.
		Poster poster = new Poster();
		poster.setName("星空之下");
		poster.setIntroduceUrl("http://example.org/posters/1");
		List<PropValues> values = new ArrayList<PropValues>();
		for (String name : new String[] {"导演", "上映日期"}) {
			PropValues value = new PropValues();
			value.setPropName(name);
			value.setTypeVal("值" + name);
			values.add(value);
		}
		poster.setmPropValuesList(values);
		DetailActivity screen = open(DetailActivity.class, new Intent().putExtra("posterDetail", poster));
		ViewGroup rows = (ViewGroup) screen.findViewById(R.id.lv_detail);
		assertEquals(2, rows.getChildCount());
		// Row 1 holds the second property, so the rows keep the list's order.
		assertEquals("上映日期：", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_select_item)).getText().toString());
		assertEquals("值上映日期", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_select_content)).getText().toString());
		screen.findViewById(R.id.tv_introduceUrl).performClick();
		Intent page = nextStarted(screen);
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://example.org/posters/1", page.getStringExtra("url"));

		// With no properties but an introduction, the screen shows the introduction's text and the
		// link as text.
		poster.setmPropValuesList(null);
		poster.setIntroduce("星空下的音乐会");
		screen = open(DetailActivity.class, new Intent().putExtra("posterDetail", poster));
		assertEquals("星空下的音乐会", text(screen, R.id.tv_introduce));
		assertEquals("http://example.org/posters/1", text(screen, R.id.tv_introduceUrl));
		// With no poster extra at all the screen still opens, and tapping the link starts nothing.
		screen = open(DetailActivity.class, null);
		screen.findViewById(R.id.tv_introduceUrl).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void webPageLoadsItsUrl() {
		WebViewActivity screen = open(WebViewActivity.class, new Intent().putExtra("url", "http://example.org/posters/2"));
		// The web screen loads the url extra into its WebView, which the shadow's last loaded url
		// shows.
		assertEquals("http://example.org/posters/2", shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
