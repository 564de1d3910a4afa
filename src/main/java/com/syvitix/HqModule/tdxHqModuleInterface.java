/*
 * Registers this module's dialogs and views with UIViewManage under numeric ids, then answers
 * module queries. tdxModuleInit maps each id to a class, and several classes appear under more
 * than one id: UIHqPmView under seven, UIHqZxgView and XtInfoDialog under three each, and
 * SingleSelDialog, UIHqBkzsView and UISysSetView under two each. Id 789250048 is passed twice with
 * different classes. After the registrations, tdxModuleInit builds the tdxZxJhInfoManage stored in
 * the static UIZxJhView.mZxJhInfoManage. QueryModuleInfo and SetModuleActions ignore their
 * arguments and return the same marker string.
 */
package com.syvitix.HqModule;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxModuleInterface;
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
import com.syvitix.GgBkView.UIGgBkChgView;
import com.syvitix.View.UIHomeView;
import com.syvitix.View.UIHomeZxContView;
import com.syvitix.View.UIHqBkzsSubView;
import com.syvitix.View.UIHqBkzsView;
import com.syvitix.View.UIHqFindView;
import com.syvitix.View.UIHqFixBlockView;
import com.syvitix.View.UIHqFstView;
import com.syvitix.View.UIHqFxtView;
import com.syvitix.View.UIHqGgHorizontalView;
import com.syvitix.View.UIHqGgView;
import com.syvitix.View.UIHqLzbkxxView;
import com.syvitix.View.UIHqPmView;
import com.syvitix.View.UIHqScView;
import com.syvitix.View.UIHqScrollView;
import com.syvitix.View.UIHqWebView;
import com.syvitix.View.UIHqWoView;
import com.syvitix.View.UIHqXgrlView;
import com.syvitix.View.UIHqXxpkView;
import com.syvitix.View.UIHqZxContView;
import com.syvitix.View.UIHqZxView;
import com.syvitix.View.UIHqZxgEditView;
import com.syvitix.View.UIHqZxgView;
import com.syvitix.View.UIHqggZxContView;
import com.syvitix.View.UIHqscEditView;
import com.syvitix.View.UIHqscScrollView;
import com.syvitix.View.UIHqscZoneView;
import com.syvitix.View.UIKeyGuyView;
import com.syvitix.View.UIPushMsgContView;
import com.syvitix.View.UIScWebMenu;
import com.syvitix.View.UISyMenuView;
import com.syvitix.View.UISyWebView;
import com.syvitix.View.UISysSetView;
import com.syvitix.View.UITdxPushMsgListView;
import com.syvitix.View.UITdxPushMsgScrollView;
import com.syvitix.View.UIWebZxMenuView;
import com.syvitix.View.UIZhPmView;
import com.syvitix.View.UIZhpmScrollView;
import com.syvitix.View.UIZsCfjhWebView;
import com.syvitix.View.UIZsSerWebView;
import com.syvitix.View.UIZxgScScrollView;
import com.syvitix.ViewV2.UIFstViewV2;
import com.syvitix.ViewV2.UIGgxxViewV2;
import com.syvitix.ViewV2.UIHqTickViewV2;
import com.syvitix.ZdyZxJh.UIZxJhView;
import com.syvitix.ZdyZxJh.tdxZxJhInfoManage;
import com.syvitix.qqhq.UIGgqqView;
import com.syvitix.webzx.UINetZxWebView;
import com.syvitix.webzx.UINetZxWebViewV2;
import com.syvitix.webzx.UIScrollWebZx;
import com.syvitix.webzx.UIWebZxEditView;
import com.syvitix.zxgListView.UIZsHqZxgEditView;
import com.syvitix.zxgListView.UIZsHqZxgView;

/**
 * This class changes state only through the registrations and the static manager assignment in
 * tdxModuleInit; both query methods read and store nothing.
 */
public class tdxHqModuleInterface implements tdxModuleInterface
{
    /******************************************************
     *	函数内容	：	模块初始化
     ******************************************************/
    @Override
    public void tdxModuleInit(Context context)
    {
        // Each call pairs an id with a class, not an instance. Other code creates views by these
        // ids, as UIGgBkChgView does with 791019520, so changing an id here also means changing
        // every caller that uses it.
        UIViewManage.RegisterClass(805437440,        SingleSelDialog.class);				//单选对话框
        UIViewManage.RegisterClass(808452096,    SetZbParaDialog.class);				//指标参数

        UIViewManage.RegisterClass(805568512,        SearchGgDialog.class);			//搜索个股

        // This is the second id for the class registered first in this method; removing either id
        // affects any caller that creates the dialog by that id.
        UIViewManage.RegisterClass(806092800,        SingleSelDialog.class);		//单选对话框
        UIViewManage.RegisterClass(807403520,        FullTickDialog.class);
        UIViewManage.RegisterClass(805634048,		   HisFstDialog.class);		//历史分时

        UIViewManage.RegisterClass(805961728,        SetNetDialog.class);			//网络设置
        UIViewManage.RegisterClass(805830656,        SetParameterDialog.class);		//参数设置
        UIViewManage.RegisterClass(822083584,        SetSkinDialog.class);			//切换皮肤对话框
        UIViewManage.RegisterClass(824180736,        SetYyszDialog.class);			//语音设置
        UIViewManage.RegisterClass(823132160,        SetZdysDialog.class);
        UIViewManage.RegisterClass(805765120,		 SetTimeDialog.class);	//时间设置

        // These three consecutive ids all map to the same class.
        UIViewManage.RegisterClass(810549248,		 XtInfoDialog.class);	//系统信息对话框
        UIViewManage.RegisterClass(811597824,		 XtInfoDialog.class);	//系统信息对话框
        UIViewManage.RegisterClass(812646400,		 XtInfoDialog.class);	//系统信息对话框
        UIViewManage.RegisterClass(815792128,		 WebViewDialog.class);	//网页对话框


        //======================== 系统
        UIViewManage.RegisterClass(542113792,			UISysSetView.class);		//系统设置
        //====================== 行情
        UIViewManage.RegisterClass(538968064,				UIHqBkzsView.class);	//板块指数
        UIViewManage.RegisterClass(789184512,			UIHqBkzsView.class);	//板块指数
        UIViewManage.RegisterClass(543162368,			UIHqBkzsSubView.class);//子板块
        UIViewManage.RegisterClass(537133056,			UIHqZxContView.class);
        UIViewManage.RegisterClass(654311424,			UIHqZxgEditView.class);		//自选股编辑
        UIViewManage.RegisterClass(537329664,			UIHqZxgView.class);			//自选股
        UIViewManage.RegisterClass(547356672,			UIHqZxgView.class);
        // UIHqPmView is registered under seven ids in this method, so any change to that class
        // affects views created by every one of them.
        UIViewManage.RegisterClass(537395200,			UIHqPmView.class);
        UIViewManage.RegisterClass(544210944,			UIHqZxgView.class);
        UIViewManage.RegisterClass(545259520,			UIHqPmView.class);
        UIViewManage.RegisterClass(546308096,			UIHqPmView.class);
        UIViewManage.RegisterClass(788660224,			UIHqPmView.class);
        UIViewManage.RegisterClass(788791296,			UIHqPmView.class);
        UIViewManage.RegisterClass(788725760,			UIHqPmView.class);
        UIViewManage.RegisterClass(790167552,			UIHqPmView.class);
        UIViewManage.RegisterClass(540016640,			UIZhPmView.class);
        UIViewManage.RegisterClass(537460736,			UIHqZxView.class);
        UIViewManage.RegisterClass(537526272,			UIHomeView.class);
        UIViewManage.RegisterClass(537591808,			UIHqFstView.class);
        UIViewManage.RegisterClass(789053440,			UIHqGgHorizontalView.class);//横向个股视图
        // UIGgBkChgView builds its child with 791019520 and attaches its click listener only when
        // the result is a UIHqGgView, so this mapping and the container registered on the next
        // line depend on each other.
        UIViewManage.RegisterClass(791019520,        UIHqGgView.class);			//个股
        UIViewManage.RegisterClass(738197504,			UIGgBkChgView.class);


        UIViewManage.RegisterClass(788529152,		UIScWebMenu.class);
        UIViewManage.RegisterClass(537657344,			UIHqFxtView.class);
        UIViewManage.RegisterClass(537722880,			UIHqXxpkView.class);
        UIViewManage.RegisterClass(620756992,        UIHqTickViewV2.class);
        UIViewManage.RegisterClass(789250048,	        UIWebZxMenuView.class);		//资讯菜单

        UIViewManage.RegisterClass(537919488,       UIHomeZxContView.class);		//资讯详情
        UIViewManage.RegisterClass(788856832,       UIHqggZxContView.class);	//个股资讯详情

        UIViewManage.RegisterClass(552599552,                 UISyWebView.class);			//网页
        UIViewManage.RegisterClass(553648128,                 UIKeyGuyView.class);
        UIViewManage.RegisterClass(671088640,                 UIZsSerWebView.class);       //服务网页
        UIViewManage.RegisterClass(687865856,          UIZsCfjhWebView.class);         //财富计划网页
        UIViewManage.RegisterClass(721420288,          UISyMenuView.class);			//首页菜单

        UIViewManage.RegisterClass(788922368,        UIHqWebView.class);
        UIViewManage.RegisterClass(788987904,		UIHqScrollView.class);


        UIViewManage.RegisterClass(789118976,		    UIZhpmScrollView.class);	//组合排名
        // Second id for UISysSetView; the first is under the system heading above.
        UIViewManage.RegisterClass(789315584,		UISysSetView.class);
        UIViewManage.RegisterClass(789381120,		UIHqFixBlockView.class);
        UIViewManage.RegisterClass(789708800,		UIHqscEditView.class);
        UIViewManage.RegisterClass(789774336,		UIHqScView.class);            //选股器页面
        UIViewManage.RegisterClass(789839872, UIHqscScrollView.class);
        UIViewManage.RegisterClass(790233088,		UITdxPushMsgListView.class);  //推送消息列表
        UIViewManage.RegisterClass(790298624,		UITdxPushMsgScrollView.class);  //推送消息内容
        UIViewManage.RegisterClass(790364160,		    UIPushMsgContView.class);
        UIViewManage.RegisterClass(790429696,		UIZsHqZxgView.class);  //自选股
        UIViewManage.RegisterClass(790495232,		UIZsHqZxgEditView.class);  //自选股编辑
        UIViewManage.RegisterClass(790560768,		    UIHqXgrlView.class);
        UIViewManage.RegisterClass(790626304,		    UIHqLzbkxxView.class);
        UIViewManage.RegisterClass(790691840,		        UIHqWoView.class);          //我的界面
        UIViewManage.RegisterClass(790757376,		        UIZxgScScrollView.class);
        UIViewManage.RegisterClass(790822912,		    UIHqFindView.class);        //发现页面
        UIViewManage.RegisterClass(791150592,	        UIGgqqView.class);
        UIViewManage.RegisterClass(791216128,	            UIWebZxEditView.class);     //本地静态自定义资讯
        UIViewManage.RegisterClass(791281664,	            UINetZxWebView.class);      //联网自定义资讯
        UIViewManage.RegisterClass(791871488,	        UINetZxWebViewV2.class);    //联网自定义资讯V2

        UIViewManage.RegisterClass(791543808,         UIHqscZoneView.class);                      //区域选股
        UIViewManage.RegisterClass(791740416,          UIFstViewV2.class);                         // 分时页面V2
        UIViewManage.RegisterClass(791805952,           UIGgxxViewV2.class);                        // 个股信息V2
        // Because both calls use the same id as the earlier UIWebZxMenuView line, their order
        // decides which class is passed last for it, so reordering them changes the result.
        UIViewManage.RegisterClass(789250048,	            UIScrollWebZx.class);		                // 资讯菜单，覆盖上面同一编号的注册
        UIViewManage.RegisterClass(792068096,	        UIZxJhView.class);		                    // 自定义资讯接口页面
        UIViewManage.RegisterClass(825229312,	    YhfkDialog.class);		                    // 用户反馈

        // Runs after all registrations, and each call to tdxModuleInit replaces whatever manager
        // the static field already held with a new one built from this method's Context.
        UIZxJhView.mZxJhInfoManage = new tdxZxJhInfoManage(context);
    }


    /******************************************************
     *	函数内容	：	查询模块信息
     ******************************************************/
    @Override
    public String QueryModuleInfo(String szKey, String szParam)
    {
        // Returns "#NoProcess#" for every key and parameter, including null, without reading
        // either.
        return "#NoProcess#";
    }

    /******************************************************
     *	函数内容	：	外部模块设置/执行通知接口
     ******************************************************/
    @Override
    public String SetModuleActions(String szkey, String szResult, Object obj)
    {
        // Returns the same marker for every action; szkey, szResult and obj are all ignored.
        return "#NoProcess#";
    }
}
