/*
 * Lays out menu items in a GridView whose columns are a quarter of the screen width, with as many
 * columns as fit. addMenuItem creates a tdxMenuItem, applies the current text colour and its info,
 * and registers both its inflated layout and the item object with MenuAdapter in the same order,
 * so one grid position indexes both lists. A grid tap looks up the item object at that position
 * and calls its OnGridViewClick.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxResourceUtil;

import java.util.ArrayList;

public class tdxMenuPage extends View {
	private GridView mGridview = null;
	private UIViewBase mOwnerView = null;
	private MenuAdapter mMyAdapter = null;
	private int mItemColor = Color.BLACK;
	private App myApp = null;
	private int mPosition = -1;
	
	public tdxMenuPage(Context context, UIViewBase ownerView) {
		super(context);
		myApp = (App)(App)context.getApplicationContext();
		mOwnerView = ownerView;
		
		mGridview = new GridView(context);
		mGridview.setColumnWidth(myApp.GetWidth()/4);//设置每列的宽度
		mGridview.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
		mGridview.setNumColumns(android.widget.GridView.AUTO_FIT); // 自动适应列数
		mMyAdapter = new MenuAdapter(context);
		mGridview.setAdapter(mMyAdapter);
		mGridview.setSelector(tdxResourceUtil.getDrawableId(context, "jymenuselector"));

		mGridview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				mPosition = position;
				tdxMenuItem aItemView = (tdxMenuItem)mMyAdapter.GetItemView(position);
				if(aItemView != null){
					aItemView.OnGridViewClick();
					mGridview.setSelection(-1);
				}
			}
		});
	}
	
	// 添加菜单
	public View addMenuItem(String szResFile, int nClickId, String menuName,int IsCatalog, int nFullScreen, int nUpdateFlag){
		tdxMenuItem Item = new tdxMenuItem(getContext(), mOwnerView);
		Item.SetTextColor(mItemColor);
		Item.SetMenuItemInfo(szResFile, nClickId, menuName, IsCatalog, nFullScreen, nUpdateFlag);
		// Both lists must get the same item in the same order: getView reads the first, click
		// handling and ResetItemImage read the second.
		mMyAdapter.AddMenuItem(Item.GetItemView());
		mMyAdapter.AddItemView(Item);
		Item.setClickable(false);
		return Item.GetItemView();
	}

	public void ResetItemImage(){
		for(int i=0; i<mMyAdapter.getCount(); i++){
			tdxMenuItem aItemView = (tdxMenuItem)mMyAdapter.GetItemView(i);
			if(aItemView != null){
				int nId = aItemView.GetClickId();
				// ResetImage is called only for items whose click id the root view reports as
				// needing an update.
				if(myApp.GetRootView().IsJyMenuNeedUpdate(nId)){
					aItemView.ResetImage();
				}
			}
		}
	}
	// 菜单字体颜色
	public void SetItemTextColor(int nColor){
		// Only items added after this call take the new colour; existing items keep theirs.
		mItemColor = nColor;
	}

	public int GetMenuItemNum() {
		return mMyAdapter.getCount();
	}

	public View GetPageView() {
		return mGridview;
	}

	public void RemoveFirstRowSpace(){
		// Covers at most the first four positions, which form the first row when the grid fits
		// four columns.
		for(int i=0; i<mMyAdapter.getCount()&&i<4; i++){
			tdxMenuItem aItemView = (tdxMenuItem)mMyAdapter.GetItemView(i);
			aItemView.SetSapceTxtHeight(0);	
		}		
	}
	
	/**
	 * Keeps two parallel lists: the inflated layouts shown in the grid and the tdxMenuItem objects
	 * that own them.
	 */
	public class MenuAdapter extends BaseAdapter
	{
		private Context mContext;
		private ArrayList<View> mItemViewLayout = null;
		private ArrayList<View> mItemView = null;
		
		public MenuAdapter(Context Context){
			mContext = Context;
			mItemViewLayout = new ArrayList<View>();
			mItemView = new ArrayList<View>();
		}
		
		// 添加菜单
		public void AddMenuItem(View ItemView){
			mItemViewLayout.add(ItemView);
		}
		@Override
		public int getCount() {
			return mItemViewLayout.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId both return the position itself rather than a stored object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored; each position always returns its own stored layout, so views
			// are not recycled.
			return mItemViewLayout.get(position);
		}
		
		public void AddItemView(View view){
			mItemView.add(view);
		}
		
		public View GetItemView(int position){
			// Out-of-range positions, including -1, return null, which callers check before use.
			if(position < 0 || mItemView.size() <= position)
				return null;
			return mItemView.get(position);
		}
	}	
}
