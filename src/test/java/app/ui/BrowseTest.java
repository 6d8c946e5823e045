/*
 * Drives the browsing screens end to end through taps, intents and activity results. The camera
 * screens' forward button loads poster types, and the search screen then filters posters by type
 * and name or looks up a picture by number. A poster in the list opens that poster's pictures, and
 * drags on the picture list refresh it or load more. The upload flows choose a gallery file or a
 * camera shot through a dialog, confirm the upload, and check the toasts and the back end's
 * request log. Every assertion depends on the back end's fixed data: three types, the poster
 * names, and the pictures 1.jpg to 3.jpg.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.ui.model.ListPostersInfo;
import app.ui.model.ListTypeInfo;
import app.ui.model.OriginalPic;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import zrc.widget.ZrcListView;

/** The type list, search, poster list, a poster's pictures and the uploads. */
public class BrowseTest extends AppTestCase {

	@Test
	public void forwardOnCameraScreenOpensSearchWithServerTypes() throws Exception {
		CActivity screen = open(CActivity.class, null);
		// The forward tap starts the search screen only after the types reply arrives, so
		// nextStarted waits until that has happened.
		screen.findViewById(R.id.button_forward).performClick();
		Intent search = nextStarted(screen);
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		// The types travel as one Serializable list extra; the one at index 1 is named 演出.
		List<ListTypeInfo> types = (List<ListTypeInfo>) search.getSerializableExtra("listType");
		assertEquals(3, types.size());
		assertEquals("演出", types.get(1).getTypeName());
	}

	@Test
	public void olderCameraScreenForwardOpensSearch() throws Exception {
		MainActivity screen = open(MainActivity.class, null);
		assertEquals("拍摄界面", text(screen, R.id.text_title));
		// isShown needs the view and all its ancestors to be visible, so this also shows that the
		// title bar's back button was made visible.
		assertTrue(screen.findViewById(R.id.button_backward).isShown());
		screen.findViewById(R.id.button_forward).performClick();
		assertEquals(3, ((List<?>) nextStarted(screen).getSerializableExtra("listType")).size());
	}

	/** The search screen as the older camera screen's forward button opens it. */
	private SearchActivity openSearch() throws Exception {
		MainActivity screen = open(MainActivity.class, null);
		screen.findViewById(R.id.button_forward).performClick();
		return (SearchActivity) open(nextStarted(screen));
	}

	@Test
	public void typeDropDownAndNameSearchListPosters() throws Exception {
		SearchActivity screen = openSearch();
		// Before any choice, the type field shows 电影.
		assertEquals("电影", text(screen, R.id.tv_value));
		screen.findViewById(R.id.bt_dropdown).performClick();
		// getLatestPopupWindow returns the last popup shown anywhere in the app, which here is the
		// type drop-down.
		PopupWindow dropDown = shadowOf(app).getLatestPopupWindow();
		assertTrue(dropDown.isShowing());
		// performItemClick goes through the list's click listener, so SpinerPopWindow closes and
		// reports position 1, which the screen shows as 演出.
		shadowOf((ListView) dropDown.getContentView().findViewById(R.id.listview)).performItemClick(1);
		assertEquals("演出", text(screen, R.id.tv_value));
		assertTrue(!dropDown.isShowing());

		((EditText) screen.findViewById(R.id.edit_name)).setText("春");
		screen.findViewById(R.id.btn_select).performClick();
		Intent list = nextStarted(screen);
		assertEquals(PosterListActivity.class.getName(), list.getComponent().getClassName());
		List<ListPostersInfo> posters = (List<ListPostersInfo>) list.getSerializableExtra("listPoster");
		assertEquals(1, posters.size());
		assertEquals("春日音乐会", posters.get(0).getPostername());
		assertEquals(2, posters.get(0).getPosterId());
	}

	@Test
	public void numberSearchOpensFirstPictureAndEmptyFieldsAsk() throws Exception {
		SearchActivity screen = openSearch();
		// With both fields empty, the screen asks for input and starts nothing.
		screen.findViewById(R.id.btn_select).performClick();
		assertEquals("请输入信息", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.edit_number)).setText("1");
		screen.findViewById(R.id.btn_select).performClick();
		Intent upload = nextStarted(screen);
		assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
		assertEquals(1, ((OriginalPic) upload.getSerializableExtra("originalPic")).getId());

		((EditText) screen.findViewById(R.id.edit_number)).setText("99");
		screen.findViewById(R.id.btn_select).performClick();
		idleUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(loading());
		// The same search against a refused port must end with the network toast, again with the
		// loading dialog dismissed.
		serverUnreachable();
		screen.findViewById(R.id.btn_select).performClick();
		idleUntil(() -> app.getString(R.string.network_unavailable).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(loading());
	}

	/**
	 * Builds a list entry that sets only the id, the name and the picture field.
	 */
	private static ListPostersInfo poster(int id, String name) {
		ListPostersInfo poster = new ListPostersInfo();
		poster.setPosterId(id);
		poster.setPostername(name);
		poster.setPic("");
		return poster;
	}

	/** A poster's pictures, opened by a tap on the poster list as a user does. */
	private AllPosterActivity openPictures(int posterId) throws Exception {
		ArrayList<ListPostersInfo> posters = new ArrayList<ListPostersInfo>();
		posters.add(poster(posterId, "海报" + posterId));
		// The extra is an ArrayList, so putExtra stores it as Serializable, which is how the list
		// screen reads it.
		PosterListActivity list = open(PosterListActivity.class, new Intent().putExtra("listPoster", posters));
		// The tap starts the pictures screen as a user's tap would, including the shared poster
		// choice that TitleActivity keeps.
		shadowOf((ListView) list.findViewById(R.id.lv_reviews)).performItemClick(0);
		AllPosterActivity screen = (AllPosterActivity) open(nextStarted(list));
		// Waits until the first page shows rows or, for a poster with no pictures, the empty text.
		idleUntil(() -> rows(screen) > 0 || screen.findViewById(R.id.tv_null).isShown());
		return screen;
	}

	private static int rows(AllPosterActivity screen) {
		ListView list = (ListView) screen.findViewById(R.id.lv_reviews);
		// The adapter's count includes the header and footer views of the pull list, so these are
		// subtracted; a list without an adapter yet counts as zero rows. Example: two pictures
		// with one header and one footer give a count of 4 and 2 rows.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void posterListShowsRowsOrEmptyText() throws Exception {
		ArrayList<ListPostersInfo> posters = new ArrayList<ListPostersInfo>();
		// The order of the entries decides which poster the tap on row 1 opens.
		posters.add(poster(1, "星空之下"));
		posters.add(poster(4, "星河战记"));
		PosterListActivity screen = open(PosterListActivity.class, new Intent().putExtra("listPoster", posters));
		ListView list = (ListView) screen.findViewById(R.id.lv_reviews);
		assertEquals(2, list.getAdapter().getCount());
		// Row text carries the 海报名称： prefix. getChildAt can reach row 1 because setup has already
		// laid the list out.
		assertEquals("海报名称：星河战记", ((TextView) list.getChildAt(1).findViewById(R.id.tv_postername)).getText().toString());
		shadowOf(list).performItemClick(1);
		assertEquals(AllPosterActivity.class.getName(), nextStarted(screen).getComponent().getClassName());

		// An empty list shows the tv_null text instead of rows.
		screen = open(PosterListActivity.class, new Intent().putExtra("listPoster", new ArrayList<ListPostersInfo>()));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_null).getVisibility());
	}

	@Test
	public void posterPicturesListedAndTapOpensUpload() throws Exception {
		AllPosterActivity screen = openPictures(1);
		// Poster 1 has two pictures on the back end, and the first page asks for 50 pictures at
		// page 1.
		assertEquals(2, rows(screen));
		assertTrue(requests().contains("/mobile/listPosterPics {page=1, pageSize=50, posterId=1}"));
		ListView list = (ListView) screen.findViewById(R.id.lv_reviews);
		// List positions count the header views, so the second picture sits at the header count
		// plus one; its id, 2, is what the upload screen receives.
		shadowOf(list).performItemClick(list.getHeaderViewsCount() + 1);
		Intent upload = nextStarted(screen);
		assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
		assertEquals(2, ((app.ui.model.AllPosterInfo) upload.getSerializableExtra("allPosterInfo")).getId());

		// Poster 4 has no pictures, so its screen shows the empty text.
		screen = openPictures(4);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_null).getVisibility());
		serverUnreachable();
		// A downward drag asks for a refresh. With the port refused, it must end with the network
		// toast and no loading dialog.
		drag(list, 20, 400);
		idleUntil(() -> app.getString(R.string.network_unavailable).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(loading());
	}

	/**
	 * Sends a down, four evenly spaced moves and an up, 20 ms apart, all at x 100. Example: from
	 * 20 to 400 the moves land at 115, 210, 305 and 400. A downward drag pulls to refresh, and an
	 * upward drag scrolls toward the end of the list.
	 */
	private static void drag(View list, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int step = 1; step <= 4; step++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * step / 4, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void pullRefreshesOnceAndReachingEndLoadsNextPage() throws Exception {
		AllPosterActivity screen = openPictures(1);
		ZrcListView list = (ZrcListView) screen.findViewById(R.id.lv_reviews);
		// The first pull fetches page 1 again, which is the back end's second request.
		drag(list, 20, 400);
		idleUntil(() -> requests().size() == 2);
		assertEquals("/mobile/listPosterPics {page=1, pageSize=50, posterId=1}", requests().get(1));
		// A second pull sends no request, since the next one logged is only the third, and the
		// header shows 加载失败.
		drag(list, 20, 400);
		// The pull header is the list's first child.
		TextView header = (TextView) list.getChildAt(0);
		assertEquals("加载失败", header.getText().toString());
		assertTrue(header.isShown());

		// An upward drag reaches the end and loads more: the request stays at page 1 but asks for
		// 51 pictures, one more than the 50 asked for before.
		drag(list, 300, 100);
		idleUntil(() -> requests().size() == 3);
		assertEquals("/mobile/listPosterPics {page=1, pageSize=51, posterId=1}", requests().get(2));
	}

	/** Answers the gallery app's pick with a picture file that the run made. */
	private Uri galleryPicture(String name) throws Exception {
		// The file is written to the pictures folder of the shadowed storage, and its path goes
		// into the media store's DATA column, so the returned content Uri leads back to that file.
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), picture(name));
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getPath());
		return app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/** Picks a document whose provider gives no file path: the screen tells that the upload failed. */
	private void pickWithoutPath(Activity screen, int button) {
		screen.findViewById(button).performClick();
		// Item 0 of the choice dialog starts the gallery pick.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		// Toasts are cleared so that the check below sees only the toast caused by this result.
		ShadowToast.reset();
		// A document Uri for which the media store holds no row, so no file path can be found for
		// it.
		Uri document = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(document));
		assertEquals(app.getString(R.string.text_upload_failed), ShadowToast.getTextOfLatestToast());
	}

	private static void confirm() {
		// Presses the positive button of the last alert shown, which is the upload confirmation.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void galleryPictureUploadsAndListReloads() throws Exception {
		AllPosterActivity screen = openPictures(1);
		// With storage reported as removed, choosing the camera (item 1) is refused with the
		// check-sdcard toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		screen.findViewById(R.id.button_forward).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(app.getString(R.string.text_check_sdcard), ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.button_forward).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		// Item 0 asks the system for any content with ACTION_GET_CONTENT.
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// RESULT_OK is Activity's constant, reached through the subclass.
		shadowOf(screen).receiveResult(pick, AllPosterActivity.RESULT_OK, new Intent().setData(galleryPicture("3.jpg")));
		confirm();
		// After the confirmed upload, the list reloads and shows 3.jpg as a third picture.
		idleUntil(() -> rows(screen) == 3);
		assertEquals(app.getString(R.string.text_upload_success), ShadowToast.getTextOfLatestToast());
		assertTrue(requests().contains("/poster/uploadPic {posterId=1, ptPicId=0}"));
	}

	@Test
	public void uploadForUnknownPosterOrUnreadablePickFails() throws Exception {
		// Poster 99 is unknown to the back end, so the confirmed upload ends with the failed
		// toast; afterwards, a pick with no file path must fail the same way.
		AllPosterActivity screen = openPictures(99);
		screen.findViewById(R.id.button_forward).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		shadowOf(screen).receiveResult(pick, AllPosterActivity.RESULT_OK, new Intent().setData(galleryPicture("1.jpg")));
		confirm();
		idleUntil(() -> app.getString(R.string.text_upload_failed).equals(ShadowToast.getTextOfLatestToast()));
		pickWithoutPath(screen, R.id.button_forward);
	}

	@Test
	public void correctedPictureFromCameraUploadsForItsPoster() throws Exception {
		// A picture record built by hand with the fields that the upload screen shows and sends:
		// picture id 2 of poster 1.
		OriginalPic pic = new OriginalPic();
		pic.setId(2);
		pic.setPid(1);
		pic.setPicCode("HB1-2");
		pic.setUploadTime("2015-04-11 08:00:00");
		UploadActivity screen = open(UploadActivity.class, new Intent().putExtra("originalPic", pic));
		assertEquals("图片ID：2", text(screen, R.id.tv_id));
		assertEquals("图片名称：HB1-2", text(screen, R.id.tv_picname));
		assertEquals("上传时间:2015-04-11 08:00:00", text(screen, R.id.tv_uploadtime));

		// The camera choice is allowed only while storage is mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		screen.findViewById(R.id.btn_upload).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The screen passes a media-store Uri in EXTRA_OUTPUT. The test then acts as the camera
		// app by writing 2.jpg to the file behind that Uri.
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (Cursor row = app.getContentResolver().query(output, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
			row.moveToFirst();
			Files.write(new File(row.getString(0)).toPath(), picture("2.jpg"));
		}
		// The camera app returns no data, so the screen must use the file it named itself.
		shadowOf(screen).receiveResult(camera, UploadActivity.RESULT_OK, null);
		confirm();
		idleUntil(() -> app.getString(R.string.text_upload_success).equals(ShadowToast.getTextOfLatestToast()));
		// The record's pid and id are sent as posterId 1 and ptPicId 2.
		assertTrue(requests().contains("/poster/uploadPic {posterId=1, ptPicId=2}"));
		pickWithoutPath(screen, R.id.btn_upload);
	}
}
