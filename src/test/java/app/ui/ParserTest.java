/*
 * Feeds the reply parsers hand-built JSON and pins down one rule they share. A reply that is null,
 * empty, not JSON or of the wrong shape gives null for the whole list, and so does a reply where
 * any entry lacks a required field; no partial list is ever returned. An empty array gives an
 * empty list. The PosterParser test also covers nested JSON carried inside string values, optional
 * fields, and pictures or posters given as empty strings.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.ui.model.AllPosterInfo;
import app.ui.model.HaiBao;
import app.ui.parser.AllPosterParser;
import app.ui.parser.ListPosterParser;
import app.ui.parser.ListTypeParser;
import app.ui.parser.PosterParser;
import app.ui.parser.ResultParser;

import java.util.List;

import org.junit.Test;

/** The rules of the parsers that read the back end's replies. */
public class ParserTest extends AppTestCase {
	/**
	 * A complete picture record with every field the picture parsers require. Tests embed it
	 * either as an object or as a quoted string.
	 */
	private static final String PIC = "{\"id\":3,\"isPrototype\":1,\"isRepeat\":0,\"picCode\":\"HB2-3\",\"picSource\":\"upload\","
			+ "\"pid\":2,\"ptpicId\":0,\"storeUrl\":\"/p/3.jpg\",\"uploadTime\":\"2015-04-12\",\"url\":\"http://h/pics/3.jpg\"}";

	@Test
	public void typeAndPosterListsAreWholeOrNull() {
		assertNull(ListTypeParser.parseJson(null));
		assertNull(ListTypeParser.parseJson(""));
		// An object where an array is expected is rejected.
		assertNull(ListTypeParser.parseJson("{\"id\":1}"));
		// This entry lacks createTime, and that single missing field voids the whole list; the
		// next entry adds createTime and parses.
		assertNull(ListTypeParser.parseJson("[{\"id\":1,\"typeName\":\"电影\"}]"));
		assertTrue(ListTypeParser.parseJson("[]").isEmpty());
		assertEquals("电影", ListTypeParser.parseJson("[{\"id\":1,\"typeName\":\"电影\",\"createTime\":\"t\"}]").get(0).getTypeName());

		assertNull(ListPosterParser.parseJson(null));
		assertNull(ListPosterParser.parseJson("not json"));
		// Without postername this entry fails; the same entry with postername added parses, and
		// posterId reads back as 2.
		assertNull(ListPosterParser.parseJson("[{\"pic\":\"\",\"posterId\":2}]"));
		assertTrue(ListPosterParser.parseJson("[]").isEmpty());
		assertEquals(2, ListPosterParser.parseJson("[{\"pic\":\"\",\"posterId\":2,\"postername\":\"春\"}]").get(0).getPosterId());
	}

	@Test
	public void picturesNeedEveryFieldAndResultNeedsBothKeys() {
		assertNull(AllPosterParser.parseJson(null));
		assertNull(AllPosterParser.parseJson("[]"));
		// The pictures must sit under the pics key. A bare array or a list under any other key
		// gives null, and a picture with only an id fails as well.
		assertNull(AllPosterParser.parseJson("{\"list\":[]}"));
		assertNull(AllPosterParser.parseJson("{\"pics\":[{\"id\":3}]}"));
		assertTrue(AllPosterParser.parseJson("{\"pics\":[]}").isEmpty());
		AllPosterInfo info = AllPosterParser.parseJson("{\"pics\":[" + PIC + "]}").get(0);
		assertEquals(2, info.getPid());
		assertEquals("http://h/pics/3.jpg", info.getUrl());

		assertNull(ResultParser.parseJson(""));
		// Both result and msg must be present. An empty msg is enough, as the last case shows.
		assertNull(ResultParser.parseJson("{\"result\":\"success\"}"));
		assertNull(ResultParser.parseJson("success"));
		assertEquals("success", ResultParser.parseJson("{\"msg\":\"\",\"result\":\"success\"}").getResult());
	}

	/**
	 * Builds one recognition entry in which pic and poster are JSON texts held as string values.
	 * JSONObject.quote escapes their inner quotes.
	 */
	private static String entry(String pic, String poster) {
		return "{\"pic\":" + org.json.JSONObject.quote(pic) + ",\"poster\":" + org.json.JSONObject.quote(poster) + "}";
	}

	@Test
	public void recognitionReplyRules() {
		// The poster is left without its closing brace so that each case can append fields.
		// propValues is itself a JSON array held in a string, and its propId is given as text.
		String poster = "{\"createTime\":\"t\",\"id\":2,\"name\":\"春日音乐会\",\"introduceUrl\":\"u\",\"typeId\":2,\"typeName\":\"演出\","
				+ "\"propValues\":\"[{\\\"propName\\\":\\\"地点\\\",\\\"propId\\\":\\\"3\\\",\\\"typeVal\\\":\\\"音乐厅\\\",\\\"typeId\\\":2}]\"";
		// creator is optional and is read when present. An absent introduce reads back as an empty
		// string, not null.
		List<HaiBao> list = PosterParser.parseJson("[" + entry(PIC, poster + ",\"creator\":\"赵\"}") + "]");
		assertEquals("春日音乐会", list.get(0).getmPoster().getName());
		assertEquals("赵", list.get(0).getmPoster().getCreator());
		assertEquals("", list.get(0).getmPoster().getIntroduce());
		assertEquals("3", list.get(0).getmPoster().getmPropValuesList().get(0).getPropId());
		assertEquals(3, list.get(0).getmPic().getId());

		// An empty pic string gives a picture with default fields (id 0, url null). An empty
		// propValues array gives a null list rather than an empty one.
		HaiBao bare = PosterParser.parseJson("[" + entry("", poster.replaceAll("\"propValues\":\".*\"$", "\"propValues\":\"[]\"") + "}") + "]").get(0);
		assertEquals(0, bare.getmPic().getId());
		assertNull(bare.getmPic().getUrl());
		assertNull(bare.getmPoster().getmPropValuesList());

		// An empty poster string gives a poster with null fields. Such entries before or after a
		// full one leave it intact, so each entry is read on its own.
		List<HaiBao> gaps = PosterParser.parseJson("[" + entry(PIC, "") + "," + entry(PIC, poster + "}") + "," + entry(PIC, "") + "]");
		assertNull(gaps.get(0).getmPoster().getName());
		assertEquals("地点", gaps.get(1).getmPoster().getmPropValuesList().get(0).getPropName());
		assertNull(gaps.get(2).getmPoster().getName());

		// Removing typeId makes that entry fail and the whole reply null. An entry with no pic key
		// and an empty poster object voids the reply too.
		assertNull(PosterParser.parseJson("[" + entry(PIC, poster.replace("\"typeId\":2,\"typeName\"", "\"typeName\"") + "}") + "]"));
		assertNull(PosterParser.parseJson("[{\"poster\":\"{}\"}]"));
		assertTrue(PosterParser.parseJson("[]").isEmpty());
		assertNull(PosterParser.parseJson(null));
	}
}
