/*
 * Builds a table-style list: a fixed header row of equal-width column labels above a ListView
 * whose rows are filled from JSON arrays or plain strings. Callers set the header labels, which
 * also fix the column count, then load rows through SetScrollListCont or the AddListCont overloads
 * and place the view from GetShowView. The row store mListCont is shared with the inner adapter,
 * which draws one text cell per header column. Taps on the last column, or on the whole row when
 * last-column clicks are off, are reported to the registered listener with the row position.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.AndroidCore.App;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class tdxScrollList 
{
	/**
	 * Callback for the owner of the list; onScrollListClick receives the row position stored as
	 * the tag of the tapped view.
	 */
	public interface OnDataChangeListener  
	{  
		public void onScrollListDataChange();
		public void onScrollListClick( int nClickNo );
	}  
	
	/**
	 * One row's cell texts in column order; cell j is drawn under header label j.
	 */
	private class tdxScrollListRow
	{
		public ArrayList<String> mListRow;
		public tdxScrollListRow( )
		{
			mListRow = new ArrayList<String>( );
		}
	}
	
	protected App myApp = null;
	private Context mContext;
	private LinearLayout mLayout;
	private LinearLayout mHeadLayout;
	private ArrayList<String> mListHeadInfo;
	private ArrayList<Integer> mListGravity;
	/**
	 * Row data read directly by the adapter; after any change the adapter must be notified, for
	 * example through NotifyDataChanged, before the list redraws.
	 */
	public ArrayList<tdxScrollListRow> mListCont;
	private ListView mListView;
	private tdxScrollListAdapter mTheAdapter;
	private int mCellHeight = 0;
	private OnDataChangeListener mDataChangeListtener;
	/**
	 * When true, taps go through the last-column cell and the row itself gets no listener; when
	 * false, the whole row is clickable.
	 */
	private boolean	mbLastColClick = true ; //最后一列可以单击   
	public tdxScrollList( Context context  )
	{
		myApp = ( App ) context.getApplicationContext();
		mContext = context;
		mListCont = new ArrayList<tdxScrollListRow>( );
		mListGravity = new ArrayList<Integer>( );
		mListView = new ListView( context );
		mTheAdapter = new tdxScrollListAdapter( );
        // A transparent cache color hint keeps the list background from being painted over with
        // the default hint color while scrolling.
        mListView.setCacheColorHint( 0 );
		mListView.setAdapter( mTheAdapter );
		// Shared height for header and data cells: 52 scaled by the vertical rate, so a rate of
		// 1.5 gives 78 px.
		mCellHeight = ( int ) ( 52 * myApp.GetVRate( ) );
		mHeadLayout = new LinearLayout( context );
		mHeadLayout.setBackgroundColor( 
				myApp.GetTdxColorSetV2( ).GetTradeSearch_HistoryColor( "BackColor" ) );
		
		mListView.setBackgroundColor( myApp.GetTdxColorSetV2( ).GetTradeSearch_HistoryColor( "BackColor" ));
		
		mLayout = new LinearLayout( context );
		mLayout.setOrientation( LinearLayout.VERTICAL );

		mLayout.setBackgroundColor( 
				myApp.GetTdxColorSetV2( ).GetTradeSearch_HistoryColor( "BackColor" ) );
		
		mListHeadInfo = new ArrayList<String>( );
		LinearLayout.LayoutParams LP_Head =
			new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, mCellHeight );
		// The header is added first and the list fills the rest, so the header stays fixed while
		// rows scroll beneath it.
		mLayout.addView( mHeadLayout , LP_Head );
		
		LinearLayout.LayoutParams LP_Scroll =
			new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
		mLayout.addView( mListView , LP_Scroll );
		
	}
	
	/**
	 * Replaces the labels and rebuilds the header; an empty array is ignored and keeps the
	 * previous labels. The label count is the column count every row is drawn with.
	 */
	public void SetHeadInfo( String[] szListHead )
	{
		if ( szListHead.length == 0 )
		{
			return ;
		}
		
		mListHeadInfo.clear( );
		for ( int i = 0; i != szListHead.length; i++ )
		{
			mListHeadInfo.add( szListHead[ i ] );
		}
		
		initView( );
	}
	
	/**
	 * Replaces the stored per-column gravity values and rebuilds the header; an empty array keeps
	 * the old values.
	 */
	public void SetGravityInfo( int[] GravityInfo )
	{
		if ( GravityInfo.length == 0 )
		{
			return ;
		}
		
		mListGravity.clear( );
		for ( int i = 0; i != GravityInfo.length; i++ )
		{
			mListGravity.add( GravityInfo[ i ] );
		}
		
		initView( );
	}
	
	public View GetShowView( )
	{
		return mLayout;
	}
	/**
	 * getView reads this flag each time a row is bound, so it only affects rows drawn after the
	 * call.
	 */
	public void SetLastColClickable( boolean bClickable )
	{
		mbLastColClick = bClickable ;
	}
	/**
	 * Rebuilds the header row from mListHeadInfo, splitting the screen width equally: 1080 px with
	 * 4 labels gives 270 px per cell.
	 */
	private void initView( )
	{
		float fTextSize = ( float ) 0.8 * myApp.GetNormalSize( );
		mHeadLayout.removeAllViews( );
		tdxTextView aTxt = null;
		int nColNum = mListHeadInfo.size( );
										
		// With no labels the header is left empty, and the division below is never reached.
		if ( 0 == nColNum )
			return;
		
		int nColWidth = ( int ) ( ( myApp.GetWidth( ) - 0 * myApp.GetHRate( ) )/ nColNum );
			
		LinearLayout.LayoutParams LP_Cell =
			new LinearLayout.LayoutParams( nColWidth, mCellHeight );
		LinearLayout.LayoutParams LP_Row =
			new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
		LP_Row.setMargins( 0, ( int ) ( 1 * myApp.GetVRate( )), 0, 0 );
		
		LinearLayout LayoutRow = new LinearLayout( mContext );
		LayoutRow.setBackgroundColor( 
				myApp.GetTdxColorSetV2( ).GetTradeSearch_HistoryColor( "BackColor" ));
		
		for ( int j = 0; j != nColNum; j++ )
		{
			aTxt = new tdxTextView( mContext, 1 );
			aTxt.setTextSize( fTextSize );
		
			aTxt.setGravity( Gravity.CENTER );
			aTxt.setText( mListHeadInfo.get( j ) );
			aTxt.setTextColor( 
					myApp.GetTdxColorSetV2( ).GetTradeSearch_HistoryColor( "LabelTxtColor" ));		
			
			LayoutRow.addView( aTxt, LP_Cell );
		}
		
		mHeadLayout.addView( LayoutRow );
	}
	
	/**
	 * Replaces every row; null input leaves the current rows untouched. Each element must itself
	 * be a JSON array. A row is added only after all its cells are read, so an element that fails
	 * to parse is dropped whole while the other rows still load.
	 */
	public void SetScrollListCont( JSONArray theJson  )
	{
		if ( theJson == null )
			return;
		
		mListCont.clear( );
		int  nSize = theJson.length( );

			for ( int i = 0; i != nSize; i++ )
			{
				try
				{
					JSONArray aChildJson = theJson.getJSONArray( i );
					int nChildSize = aChildJson.length( );
					tdxScrollListRow aListRow = new  tdxScrollListRow( );
					for ( int j = 0; j != nChildSize; j++ )
					{
						aListRow.mListRow.add( aChildJson.getString( j ) );
					}
					mListCont.add( aListRow ) ;
				} catch ( JSONException e )
				{
					e.printStackTrace( );
				}
			}
		
		mTheAdapter.notifyDataSetChanged( );
	}
	
	/**
	 * Unlike CleanListData, this also notifies the adapter so the list empties at once.
	 */
	public void	ClearList( )
	{
		mListCont.clear( ) ;
		mTheAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Appends one row without notifying the adapter; callers refresh with NotifyDataChanged. Null
	 * is ignored. If reading a cell throws, the row is still appended with the cells read before
	 * the failure.
	 */
	public void AddListCont( JSONArray aJson )
	{
		if ( aJson != null )
		{
			tdxScrollListRow aListRow = new tdxScrollListRow( );
			
			try
			{
				for ( int j = 0; j != aJson.length( ); j++ )
				{
					aListRow.mListRow.add( aJson.getString( j ) );
				}
			}
			catch ( JSONException e )
			{
				e.printStackTrace();
			}
			mListCont.add( aListRow );

		}
	}
    /**
     * Appends a four-cell row without notifying the adapter.
     */
    public void AddListCont( String sza,String szb,String szc, String szd )
    {
            tdxScrollListRow  aListRow = new tdxScrollListRow( );

                    aListRow.mListRow.add( sza );
                    aListRow.mListRow.add( szb );
                    aListRow.mListRow.add( szc );
                    aListRow.mListRow.add( szd );

            mListCont.add( aListRow );
    }
	/**
	 * Returns an empty string when the row index is past the last row or the column index is not
	 * below the header count; with 3 labels, nCol 3 gives "".
	 */
	public String GetCellCont( int nRow, int nCol )
	{
		if ( nRow >= mListCont.size( ) )
			return "";
		
		if ( nCol >= mListHeadInfo.size( ) )
			return "";
		
		return ( String ) ( mListCont.get( nRow ).mListRow.get( nCol ) );
	}
	
	/**
	 * Clears rows without notifying the adapter; the list keeps its old count until
	 * NotifyDataChanged is called.
	 */
	public void  CleanListData( )
	{
		mListCont.clear( );
	}
	
	public void NotifyDataChanged()
	{
		mTheAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Click listeners read this field when a tap happens, so setting it also applies to rows that
	 * are already built.
	 */
	public void SetDataChangeListener( OnDataChangeListener l) 
	{  
		mLayout.requestLayout( );
		mDataChangeListtener = l ;
	}
	   
	/**
	 * Renders mListCont rows. getItem and getItemId return fixed values, and rows are built from
	 * the list itself.
	 */
	public class tdxScrollListAdapter extends BaseAdapter  
    {
		@Override
		public int getCount( ) 
		{	
			return ( mListCont != null ) ? mListCont.size( ) : 0;
		}
		@Override
		public Object getItem( int position ) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}		
		@Override
		public View getView( final int position, View convertView, ViewGroup parent ) 
		{					
			// convertView is null or a row built earlier by this method, holding one tdxTextView
			// per column.
			LinearLayout theLayout  = ( LinearLayout ) convertView;
			tdxScrollListRow aRowInfo = mListCont.get( position );
			
            int nColNum = 0 ;
			
			if ( mListHeadInfo != null )
				nColNum =  mListHeadInfo.size( );
			
			if ( theLayout == null )
			{
				theLayout = new LinearLayout( mContext );
				
				float fTextSize = ( float ) 0.8 *myApp.GetNormalSize( );
				// Uses the same width formula as the header so each cell lines up under its label.
				int nColWidth = ( int ) ( ( myApp.GetWidth( ) - 0 * myApp.GetHRate( ) )/ nColNum );
			
				LinearLayout.LayoutParams LP_Cell =
					new LinearLayout.LayoutParams( nColWidth, mCellHeight );
				
				tdxTextView aTxt = null;
				for ( int j = 0; j != nColNum; j++ )
				{
					aTxt = new tdxTextView( mContext, 1 );
                    aTxt.SetCommboxFlag(true);
					// The position tag is what the click listener reports; recycled rows refresh
					// it below.
					aTxt.setTag( position );
					aTxt.setTextColor(
							myApp.GetTdxColorSetV2( ).GetTradeSearch_HistoryColor( "TxtColor" ));
					// Column colors: the first uses SubTxtColor, the third TypeTxtColor, the rest
					// TxtColor; the last column is then set to white when it is clickable.
					if ( j == 0 )
					{
						aTxt.setTextColor(
								 myApp.GetTdxColorSetV2( ).GetTradeSearch_HistoryColor( "SubTxtColor" ));
					}
					else if ( j == 1 )
					{
						aTxt.setTextColor(
								myApp.GetTdxColorSetV2(  ).GetTradeSearch_HistoryColor( "TxtColor" ));
					}
					
					else if ( j == 2 )
					{
						aTxt.setTextColor(
								myApp.GetTdxColorSetV2( ).GetTradeSearch_HistoryColor( "TypeTxtColor" ));
					}
					theLayout.setTag( position );
					if ( j == nColNum - 1 && mbLastColClick == true )
					{
						aTxt.setTextColor( Color.WHITE );
						// Attached only when the cell is created; a recycled cell keeps this
						// listener, and the tag refreshed on rebind keeps the reported position
						// correct.
						aTxt.setOnClickListener( new OnClickListener( )
						{
							@Override
							public void onClick(View v)
							{
								Integer No  = ( Integer ) v.getTag( ) ;
								if(  mDataChangeListtener != null )
								{
									mDataChangeListtener.onScrollListClick( No );
								}
							}	
						});
                        // The last cell's background depends on its text: textbutton_ex when it
                        // equals the fixed label compared here, textbutton_p otherwise.
                        if(aRowInfo.mListRow.get(j).equals("担保品卖出"))
				        {
                            aTxt.SetCommBoxBkg("textbutton_ex","textbutton_ex");
				        }
                        else
                        {
                            aTxt.SetCommBoxBkg("textbutton_p","textbutton_p");
                        }
					}
					aTxt.setGravity( Gravity.CENTER );
					aTxt.setTextSize( fTextSize );
					aTxt.setText( aRowInfo.mListRow.get( j ) );
					
					theLayout.addView( aTxt, LP_Cell );
				}
			}			
			else
			{
				tdxTextView aTxt = null;
				for ( int j = 0; j != nColNum; j++ )
				{
					// Reuses the existing children by index, which relies on the column count
					// being the same as when the row was built.
					aTxt = ( tdxTextView ) theLayout.getChildAt( j );
					aTxt.setTextColor(
							myApp.GetTdxColorSetV2( ).GetTradeSearch_HistoryColor( "TxtColor" ));
					
					if ( j == 0 )
					{
						aTxt.setTextColor(
								myApp.GetTdxColorSetV2( ).GetTradeSearch_HistoryColor( "SubTxtColor" ));
					}
					else if ( j == 1 )
					{
						aTxt.setTextColor(
								 myApp.GetTdxColorSetV2( ).GetTradeSearch_HistoryColor( "TxtColor" ));
					}
					else if ( j == 2 )
					{
						aTxt.setTextColor(
								myApp.GetTdxColorSetV2( ).GetTradeSearch_HistoryColor( "TypeTxtColor" ));
					}
					if ( j == nColNum - 1 && mbLastColClick == true )
					{
						aTxt.setTextColor( Color.WHITE );
                        if(aRowInfo.mListRow.get(j).equals("担保品卖出"))
                        {
                            aTxt.SetCommBoxBkg("textbutton_ex","textbutton_ex");
                        }
                        else
                        {
                            aTxt.SetCommBoxBkg("textbutton_p","textbutton_p");
                        }
					}
					// Re-tag the cell and row, since a recycled view may have shown another
					// position before.
					aTxt.setTag( position );
					theLayout.setTag( position );
					aTxt.setText( aRowInfo.mListRow.get( j ) );
				}
			}
			//最后一列可以单击  
			if ( mbLastColClick )
			{
				// Clearing the listener stops a recycled row from an earlier row-click mode
				// reporting taps alongside the last-column cell.
				theLayout.setOnClickListener( null );
			}
			else
			{
				theLayout.setOnClickListener( new OnClickListener( )
				{
    	
					@Override
					public void onClick( View v )
					{
						Integer  No  = ( Integer ) v.getTag( );
				
						if( mDataChangeListtener != null )
						{
							mDataChangeListtener.onScrollListClick( No );
						}
					}
	  	
				}
				);
			}
			
			theLayout.setBackgroundColor(
				myApp.GetTdxColorSetV2( ).GetTradeSearch_HistoryColor( "BackColor" )); 
			
			return theLayout;
		}

    }



}
