package com.syvitix.hq;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.GgBkView.UIGgBkChgView;
import com.syvitix.DialogView.FullTickDialog;
import com.syvitix.DialogView.HisFstDialog;
import com.syvitix.DialogView.SearchGgDialog;
import com.syvitix.DialogView.SetNetDialog;
import com.syvitix.DialogView.SetParameterDialog;
import com.syvitix.DialogView.SetSkinDialog;
import com.syvitix.DialogView.SetTimeDialog;
import com.syvitix.DialogView.SetYyszDialog;
import com.syvitix.DialogView.SetZbParaDialog;
import com.syvitix.DialogView.SetZdysDialog;
import com.syvitix.DialogView.SingleSelDialog;
import com.syvitix.DialogView.WebViewDialog;
import com.syvitix.DialogView.XtInfoDialog;
import com.syvitix.DialogView.YhfkDialog;
import com.syvitix.View.*;
import com.syvitix.ViewV2.UIFstViewV2;
import com.syvitix.ViewV2.UIGgxxViewV2;
import com.syvitix.ViewV2.UIHqTickViewV2;
import com.syvitix.ZdyZxJh.UIZxJhView;
import com.syvitix.qqhq.UIGgqqView;
import com.syvitix.webzx.UINetZxWebViewV2;
import com.syvitix.webzx.UIScrollWebZx;
import com.syvitix.zxgListView.UIZsHqZxgEditView;
import com.syvitix.zxgListView.UIZsHqZxgView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvitix.hq.HqRun.*;

/** One test per job of the quote module: each screen opened from the start by its registered type. */
@RunWith(RobolectricTestRunner.class)
public class HqJobsTest {
	App myApp;

	@Before
	public void start() {
		myApp = Start();
	}

	@Test
	public void homeMenu() {
		Is(721420288, UISyMenuView.class);
	}

	@Test
	public void rankingsAndBoards() {
		Is(537395200, UIHqPmView.class);
		Is(540016640, UIZhPmView.class);
		Is(789118976, UIZhpmScrollView.class);
		Has(Is(538968064, UIHqBkzsView.class), "行业分类", "概念板块");
		Is(543162368, UIHqBkzsSubView.class, Data("name", "银行", "domain", "1"));
		Is(789381120, UIHqFixBlockView.class);
		Is(790626304, UIHqLzbkxxView.class, Data("blocktype", "1", "name", "连板"));
		Is(788987904, UIHqScrollView.class);
	}

	@Test
	public void ownStocks() {
		// the core's store is empty: the list offers to add stocks
		Has(Is(790429696, UIZsHqZxgView.class), "名称", "现价", "暂无自选,点击添加");
		Is(537329664, UIHqZxgView.class);
		Has(Is(790757376, UIZxgScScrollView.class), "暂无自选,点击添加");
		Has(Is(790495232, UIZsHqZxgEditView.class), "名称", "置顶", "拖动");
		Has(Is(654311424, UIHqZxgEditView.class), "名称");
	}

	@Test
	public void oneStock() {
		// the stock page: its chart tabs come from hqcfg/breedlable_ABGG.xml, the quotes from the core
		Has(Is(738197504, UIGgBkChgView.class), "分时", "日K", "新闻");
		Has(Is(791019520, UIHqGgView.class), "五日", "公告");
		tdxCallBackMsg m = new tdxCallBackMsg("gghpxx");
		m.SetParam("{\"ZQCODE\":\"600000\",\"ZQNAME\":\"浦发银行\",\"ZQSETCODE\":1}");
		Is(789053440, UIHqGgHorizontalView.class, Data("GGHPXX", m.GetMsgString()));
	}

	@Test
	public void oneStockCharts() {
		Has(Is(537591808, UIHqFstView.class), "买入", "卖出");
		Is(791740416, UIFstViewV2.class);
		Has(Is(537657344, UIHqFxtView.class), "买入");
		Is(620756992, UIHqTickViewV2.class);
		Is(537722880, UIHqXxpkView.class);
		Is(791805952, UIGgxxViewV2.class);
		Has(Is(807403520, FullTickDialog.class), "详细分笔");
		Is(805634048, HisFstDialog.class);
	}

	@Test
	public void searchStock() {
		// an empty search shows the history header and its clear button
		Has(Is(805568512, SearchGgDialog.class), "股票查询", "以下为历史查询记录", "点击清除历史查询记录");
	}

	@Test
	public void infoAndNews() {
		Is(537460736, UIHqZxView.class);
		Is(537133056, UIHqZxContView.class);
		Is(788856832, UIHqggZxContView.class);
		Is(537919488, UIHomeZxContView.class);
		Is(789250048, UIScrollWebZx.class);
		Is(791871488, UINetZxWebViewV2.class);
		Is(792068096, UIZxJhView.class);
	}

	@Test
	public void stockPicking() {
		Is(789774336, UIHqScView.class);
		Has(Is(789708800, UIHqscEditView.class), "显示设置", "确定");
		Has(Is(789839872, UIHqscScrollView.class), "更多");
		Is(791543808, UIHqscZoneView.class);
	}

	@Test
	public void webPages() {
		Is(671088640, UIZsSerWebView.class);
		Is(687865856, UIZsCfjhWebView.class);
	}

	@Test
	public void settings() {
		Has(Is(542113792, UISysSetView.class), "网络设置", "网络状态");
		Is(805961728, SetNetDialog.class);
		Is(805830656, SetParameterDialog.class);
		Is(822083584, SetSkinDialog.class);
		Has(Is(824180736, SetYyszDialog.class), "简体", "繁体");
		Has(Is(823132160, SetZdysDialog.class), "涨红跌绿", "涨绿跌红");
		Is(805765120, SetTimeDialog.class);
		Has(Is(808452096, SetZbParaDialog.class), "指标类型");
		Is(805437440, SingleSelDialog.class);
		Is(812646400, XtInfoDialog.class);
		Is(815792128, WebViewDialog.class);
		Has(Is(825229312, YhfkDialog.class), "提交");
	}

	@Test
	public void findMeCalendarOptionsKeysPush() {
		Is(790691840, UIHqWoView.class);
		Has(Is(790560768, UIHqXgrlView.class), "新股申购", "今日公布中签");
		Is(791150592, UIGgqqView.class);
		Is(553648128, UIKeyGuyView.class);
		Is(790233088, UITdxPushMsgListView.class);
		Is(790298624, UITdxPushMsgScrollView.class);
		Has(Is(790364160, UIPushMsgContView.class, Data("msgtitle", "停牌通知", "msgsubtitle", "2026-12-13",
				"msgcont", "明日停牌")), "停牌通知", "2026-12-13", "明日停牌");
	}
}
