/*
 * Shows the promotions of one type (DCI, DCG, FRI or FRG) and lets the user pick one as the
 * customer's current promotion of that type, kept in static Customer fields. newInstance stores
 * the type and order number as arguments, and onCreate reads them back. onCreateView inflates the
 * layout, binds widgets and attaches listeners. It then has Verify_Promotion build the quoted list
 * of promotions that apply to Customer.CustNo, and Show_Promotion_Header fills the header list
 * from it. Tapping a header row records its promotion number and loads that promotion's steps into
 * the detail list through BBCursorAdapter; the Clear button blanks the current choice.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FragmentViewPromotion#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentViewPromotion extends Fragment {

    /**
     * Promotion type taken from the arguments. The switches uppercase it to pick which Customer
     * field to show and update, while bindView compares it exactly to choose group or item
     * descriptions. Any other value leaves the label blank and makes clicks change no Customer
     * field.
     */
    private String mPromType = "";
    private String mOrderNo = "";

    private View rootView = null;
    private ListView lvHeader = null;
    private ListView lvDetail = null;
    private BBCursorAdapter bbCursorAdapter;

    private Cursor cHeader = null;
    private Cursor cDetail = null;

    private Button buttonClear = null;
    private TextView tvCurrentPromotionNo = null;
    /**
     * Trimmed promotion number of the last tapped header row; Show_Promotion_Detail queries with
     * it.
     */
    private String Selected_PromNo = "";

    /**
     * Holds the answer of the most recent Exist_Customer call made by Verify_Promotion.
     */
    private  Boolean result = false;
    /**
     * Comma-separated list of single-quoted promotion numbers, or empty when none match or the
     * lookup fails.
     */
    private String Promotion_to_Use = "";

    public FragmentViewPromotion() {
        // Required empty public constructor
    }

    /**
     * The values go into the argument bundle under PROMTYPE and ORDERNO, so they are still there
     * when the system recreates the fragment and onCreate runs again.
     */
    public static FragmentViewPromotion newInstance(String xPromType,String xOrderNo) {
        FragmentViewPromotion fragment = new FragmentViewPromotion();
        Bundle args = new Bundle();
        args.putString("PROMTYPE", xPromType);
        args.putString("ORDERNO", xOrderNo);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("BB", "FragmentViewPromotion.onCreate");
        // Without arguments both fields keep their empty-string defaults, so no type switch
        // matches.
        if (getArguments() != null) {
            this.mPromType = getArguments().getString("PROMTYPE");
            this.mOrderNo = getArguments().getString("ORDERNO");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_view_promotion, container, false);
        Log.d("BB", "FragmentViewPromotion.onCreateView");
        // bindWidgets must run first because setWidgetsListener attaches to lvHeader and
        // buttonClear, which it looks up.
        bindWidgets();
        setWidgetsListener();

        // Promotion_to_Use lists the customer's promotions of this type, which the header list
        // shows.
        Verify_Promotion();
        Show_Promotion_Header();

        return rootView;
    }

    private void bindWidgets() {
        lvHeader = rootView.findViewById(R.id.listViewHeader);
        lvDetail = rootView.findViewById(R.id.listViewDetail);

        tvCurrentPromotionNo = rootView.findViewById(R.id.tvCurrentPromotionNo);
        // Cleared first so an unrecognised type shows an empty label rather than the layout's
        // text.
        tvCurrentPromotionNo.setText("");
        // Each type maps to one static Customer field holding the chosen promotion number. The
        // click and clear handlers use the same mapping, so a new type needs a case in all three
        // switches.
        switch (mPromType.toUpperCase()) {
            case "DCI":
                tvCurrentPromotionNo.setText(Customer.UseDiscPromotionItem);
                break;
            case "DCG":
                tvCurrentPromotionNo.setText(Customer.UseDiscPromotionGroup);
                break;
            case "FRI":
                tvCurrentPromotionNo.setText(Customer.UseFreePromotionItem);
                break;
            case "FRG":
                tvCurrentPromotionNo.setText(Customer.UseFreePromotionGroup);
                break;
        }

        Log.d("BB", "Current Promotion : " + mPromType + " : " + tvCurrentPromotionNo.getText().toString());
        buttonClear = rootView.findViewById(R.id.buttonClear);
    }

    private void setWidgetsListener() {

        lvHeader.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The number is read from the row's tvCode view, which Show_Promotion_Header fills
                // from the PromNo column.
                TextView tvPromNo = (TextView) view.findViewById(R.id.tvCode);
                Selected_PromNo = tvPromNo.getText().toString().trim();
                // The choice is written to the static Customer field, so it outlives this fragment
                // and its label.
                switch (mPromType.toUpperCase()) {
                    case "DCI":
                        Customer.UseDiscPromotionItem = Selected_PromNo;
                        tvCurrentPromotionNo.setText(Customer.UseDiscPromotionItem);
                        break;
                    case "DCG":
                        Customer.UseDiscPromotionGroup = Selected_PromNo;
                        tvCurrentPromotionNo.setText(Customer.UseDiscPromotionGroup);
                        break;
                    case "FRI":
                        Customer.UseFreePromotionItem = Selected_PromNo;
                        tvCurrentPromotionNo.setText(Customer.UseFreePromotionItem);
                        break;
                    case "FRG":
                        Customer.UseFreePromotionGroup = Selected_PromNo;
                        tvCurrentPromotionNo.setText(Customer.UseFreePromotionGroup);
                        break;
                }

                Log.d("BB", mPromType + " : " + Selected_PromNo);
                Log.d("BB", "Current Promotion : " + mPromType + " : " + tvCurrentPromotionNo.getText().toString());

                // These steps highlight the tapped row. If any of them throws, Selected_PromNo is
                // blanked so the details are not loaded, although the Customer field has already
                // been set above.
                try {
                    lvHeader.requestFocusFromTouch();
                    lvHeader.setSelector(R.drawable.list_selector);
                    lvHeader.setSelection(position);
                    lvHeader.requestFocus();

                } catch (Exception e) {
                    Log.e("BB", "ERROR : " + e.getMessage());
                    Selected_PromNo = "";
                } finally {
                    // The finally block runs whether or not highlighting threw, and the detail
                    // list is rebuilt only for a non-empty number.
                    if (! Selected_PromNo.equals(""))
                        Show_Promotion_Detail();
                }

            }
        });

        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blanks the Customer field and the label for the current type; the header and
                // detail lists stay as they are.
                switch (mPromType.toUpperCase()) {
                    case "DCI":
                        Customer.UseDiscPromotionItem = "";
                        tvCurrentPromotionNo.setText(Customer.UseDiscPromotionItem);
                        break;
                    case "DCG":
                        Customer.UseDiscPromotionGroup = "";
                        tvCurrentPromotionNo.setText(Customer.UseDiscPromotionGroup);
                        break;
                    case "FRI":
                        Customer.UseFreePromotionItem = "";
                        tvCurrentPromotionNo.setText(Customer.UseFreePromotionItem);
                        break;
                    case "FRG":
                        Customer.UseFreePromotionGroup = "";
                        tvCurrentPromotionNo.setText(Customer.UseFreePromotionGroup);
                        break;
                }
            }
        });

    }

    /**
     * Verify Promotion on Customer
     */
    private void Verify_Promotion() {
        // Reset so that each call rebuilds the list from scratch.
        Promotion_to_Use = "";
        Cursor cProm = null;
        try {
            // Exist_Customer is asked for each promotion header of this type whether
            // Customer.CustNo belongs to it, and matching PromNo values are appended.
            cProm = Promotion.Select_Promotion_Header(rootView.getContext(), mPromType);
            if (cProm.getCount() > 0) {
                if (cProm.moveToFirst()) {
                    do {
                        String PromNo = cProm.getString(cProm.getColumnIndex("PromNo"));
                        result = Promotion.Exist_Customer(rootView.getContext(), mPromType, PromNo, Customer.CustNo);
                        if (result) {
                            // Worked example: if P01 and then P05 match, the list becomes 'P01'
                            // and then 'P01','P05'.
                            if (Promotion_to_Use.equals("")) {
                                Promotion_to_Use = Promotion_to_Use + "'" + PromNo + "'";
                            } else {
                                if (Promotion_to_Use.endsWith(",")) {
                                    Promotion_to_Use = Promotion_to_Use + "'" + PromNo + "'";
                                } else {
                                    Promotion_to_Use = Promotion_to_Use + ",";
                                    Promotion_to_Use = Promotion_to_Use + "'" + PromNo + "'";
                                }
                            }
                        }
                    } while (cProm.moveToNext());
                }
            }

        } catch (Exception e) {
        }
    }

    private void Show_Promotion_Header() {
        try {
            cHeader = null;
            // Select_Header receives the type and the quoted list built by Verify_Promotion, so
            // Verify_Promotion must run first.
            cHeader = Promotion.Select_Header(rootView.getContext(), mPromType, Promotion_to_Use);

            String[] columns = new String[]{"Ordering", "PromNo", "PromDesc", "Note"};
            int[] to = new int[]{R.id.tvSeq, R.id.tvCode, R.id.tvDesc, R.id.tvNote};
            // Columns map to view ids by position: Ordering to tvSeq, PromNo to tvCode, PromDesc
            // to tvDesc and Note to tvNote. CursorAdapter also needs an _id column in the cursor.
            SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(rootView.getContext(), R.layout.promotionheaderlistview, cHeader, columns, to, 0);
            lvHeader.setAdapter(mAdapter);
        } catch (Exception ex) {
            Log.e("BB", "ERROR : Show_Promotion_Header : " + ex.getMessage());
        }
    }

    private void Show_Promotion_Detail() {
        try {
            cDetail = null;
            // Each row tap creates a new cursor and adapter that replace the previous ones in
            // lvDetail.
            cDetail = Promotion.Select_Detail(rootView.getContext(), mPromType, Selected_PromNo);

            bbCursorAdapter = new BBCursorAdapter(rootView.getContext(), cDetail,0);
            lvDetail.setAdapter(bbCursorAdapter);
        } catch (Exception ex) {
            Log.e("BB", "ERROR : Show_Promotion_Detail : " + ex.getMessage());
        }
    }

    /**
     * Renders one detail row per promotion step, with its break threshold, discount and up to four
     * free items.
     */
    private class BBCursorAdapter extends CursorAdapter {

        private Cursor cursor;

        public BBCursorAdapter(Context context, Cursor c, int flags) {
            super(context, c, 0);
            this.cursor = c;
        }

        // The newView method is used to inflate a new view and return it,
        // you don't bind any data to the view at this point.
        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The row layout is inflated without attaching it to the parent; bindView fills it in
            // for each cursor row.
            return LayoutInflater.from(context).inflate(R.layout.promotiondetaillistview, parent, false);
        }

        // The bindView method is used to bind all data to a given view
        // such as setting the text on a TextView.
        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // Find fields to populate in inflated template
            TextView tvCodeDesc = (TextView) view.findViewById(R.id.tvCodeDesc);
            TextView tvStep = (TextView) view.findViewById(R.id.tvStep);
            TextView tvBreak = (TextView) view.findViewById(R.id.tvBreak);
            TextView tvDiscount = (TextView) view.findViewById(R.id.tvDiscount);
            TextView tvFree1 = (TextView) view.findViewById(R.id.tvFree1);
            TextView tvFree2 = (TextView) view.findViewById(R.id.tvFree2);
            TextView tvFree3 = (TextView) view.findViewById(R.id.tvFree3);
            TextView tvFree4 = (TextView) view.findViewById(R.id.tvFree4);

            String Code = cursor.getString(cursor.getColumnIndex("PromCode"));
            String Desc;
            // Group types DCG and FRG take the description from GroupDesc; every other type uses
            // ItemDesc.
            if ((mPromType.equals("DCG") || mPromType.equals("FRG"))) {
                Desc = cursor.getString(cursor.getColumnIndex("GroupDesc"));
            } else {
                Desc = cursor.getString(cursor.getColumnIndex("ItemDesc"));
            }

            String BreakBy = cursor.getString(cursor.getColumnIndex("BreakBy"));
            String DiscFor = cursor.getString(cursor.getColumnIndex("DiscFor"));
            Integer Step = cursor.getInt(cursor.getColumnIndex("Step"));

            Integer BreakQty = cursor.getInt(cursor.getColumnIndex("BreakQty"));
            Integer BreakUnitFactor = cursor.getInt(cursor.getColumnIndex("BreakUnitFactor"));
            String BreakUnitName = cursor.getString(cursor.getColumnIndex("BreakUnitName"));
            Double BreakAmt = cursor.getDouble(cursor.getColumnIndex("BreakAmt"));

            Double DiscLevel1 = cursor.getDouble(cursor.getColumnIndex("DiscPerLevel1"));
            Double DiscLevel2 = cursor.getDouble(cursor.getColumnIndex("DiscPerLevel2"));
            Double DiscLevel3 = cursor.getDouble(cursor.getColumnIndex("DiscPerLevel3"));
            Double DiscBaht = cursor.getDouble(cursor.getColumnIndex("DiscBaht"));

            Short FreeGroup = cursor.getShort(cursor.getColumnIndex("FreeGroup"));
            String FreeCode1 = cursor.getString(cursor.getColumnIndex("FreeItemCode1"));
            Integer FreeQty1 = cursor.getInt(cursor.getColumnIndex("FreeQty1"));
            Integer FreeUnitFactor1 = cursor.getInt(cursor.getColumnIndex("FreeUnitFactor1"));
            String FreeUnitName1 = cursor.getString(cursor.getColumnIndex("FreeUnitName1"));
            String FreeDesc1 = "";
            // When FreeGroup is 1, the first free code is described as a promotion group;
            // otherwise it is described as an item. Codes 2 to 4 are always looked up as items.
            if (FreeGroup.equals((short) 1))
                FreeDesc1 = Promotion.Get_PromGroupDesc(context, FreeCode1);
            else
                FreeDesc1 = Products.Get_ItemDesc(context, FreeCode1);

            String FreeCode2 = cursor.getString(cursor.getColumnIndex("FreeItemCode2"));
            Integer FreeQty2 = cursor.getInt(cursor.getColumnIndex("FreeQty2"));
            Integer FreeUnitFactor2 = cursor.getInt(cursor.getColumnIndex("FreeUnitFactor2"));
            String FreeUnitName2 = cursor.getString(cursor.getColumnIndex("FreeUnitName2"));
            String FreeDesc2 = Products.Get_ItemDesc(context, FreeCode2);

            String FreeCode3 = cursor.getString(cursor.getColumnIndex("FreeItemCode3"));
            Integer FreeQty3 = cursor.getInt(cursor.getColumnIndex("FreeQty3"));
            Integer FreeUnitFactor3 = cursor.getInt(cursor.getColumnIndex("FreeUnitFactor3"));
            String FreeUnitName3 = cursor.getString(cursor.getColumnIndex("FreeUnitName3"));
            String FreeDesc3 = Products.Get_ItemDesc(context, FreeCode3);

            String FreeCode4 = cursor.getString(cursor.getColumnIndex("FreeItemCode4"));
            Integer FreeQty4 = cursor.getInt(cursor.getColumnIndex("FreeQty4"));
            Integer FreeUnitFactor4 = cursor.getInt(cursor.getColumnIndex("FreeUnitFactor4"));
            String FreeUnitName4 = cursor.getString(cursor.getColumnIndex("FreeUnitName4"));
            String FreeDesc4 = Products.Get_ItemDesc(context, FreeCode4);

            String Break = "";
            // By quantity, the threshold is shown in units by integer division: BreakQty 24 with
            // factor 12 and unit BOX gives "2 BOX", and 30 gives "2 BOX" as well, since the
            // remainder is dropped. Any other BreakBy shows BreakAmt as a Double string, such as
            // "1500.0".
            if (BreakBy.equals("Q")) {
                Break = (BreakQty / BreakUnitFactor) + " " + BreakUnitName;
            } else {
                Break = BreakAmt.toString();
            }

            String Discount = "";
            // For "P" the three percentage levels come first and then the amount, so 5.0, 2.0, 0.0
            // and DiscBaht 0.0 give "5.0% 2.0% 0.0% | 0.0". Any other DiscFor puts the amount
            // first.
            if (DiscFor.equals("P")) {
                Discount = DiscLevel1 + "% " + DiscLevel2 + "% " + DiscLevel3 + "% | " + DiscBaht;
            } else {
                Discount = DiscBaht + " | " + DiscLevel1 + "% " + DiscLevel2 + "% " + DiscLevel3 + "% ";
            }


            String Free1 = "";
            String Free2 = "";
            String Free3 = "";
            String Free4 = "";
            // A free line is built only for a non-empty code and shows the code, the description,
            // the quantity integer-divided by its unit factor, and the unit name. An empty code
            // leaves the text blank, which also clears text left in a recycled row view.
            if (! FreeCode1.equals(""))
                Free1 = FreeCode1 + " " + FreeDesc1 + " " + FreeQty1/FreeUnitFactor1 + " " + FreeUnitName1;
            if (! FreeCode2.equals(""))
                Free2 = FreeCode2 + " " + FreeDesc2 + " " + FreeQty2/FreeUnitFactor2 + " " + FreeUnitName2;
            if (! FreeCode3.equals(""))
                Free3 = FreeCode3 + " " + FreeDesc3 + " " + FreeQty3/FreeUnitFactor3 + " " + FreeUnitName3;
            if (! FreeCode4.equals(""))
                Free4 = FreeCode4 + " " + FreeDesc4 + " " + FreeQty4/FreeUnitFactor4 + " " + FreeUnitName4;

            tvCodeDesc.setText(Code + " " + Desc);
            tvStep.setText(Step.toString());
            tvBreak.setText(Break);
            tvDiscount.setText(Discount);
            tvFree1.setText(Free1);
            tvFree2.setText(Free2);
            tvFree3.setText(Free3);
            tvFree4.setText(Free4);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public Object getItem(int position) {
            return super.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

    }
}
