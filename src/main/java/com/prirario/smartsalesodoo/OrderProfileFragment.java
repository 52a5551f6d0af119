/*
 * Shows the customer details for an order: name, address, shop type, phone, tax ID, payment and
 * business type, credit limit and balance, price list and contacts. onCreateView inflates the
 * layout, binds the text views, and then Show_Customer copies values into them from static state
 * filled elsewhere: Customer, Order, RBS, Sales and CustOneTime. For a one-time customer, a
 * per-order record replaces the master customer's name, address, shop type, phone and tax details.
 */
package com.prirario.smartsalesodoo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class OrderProfileFragment extends Fragment {
    private String mOrderNo = "";

    private TextView iOrderNo, iCustNo, iCustName, iAdd, iShopType, iTelephone, iTaxID, iPriceListNo, iPayType, iBusinessType, iCreditLimit, iCreditOver,iContact1,iContact2;
    private View rootView;
    private String ShopTypeName = "";
    private String PayType = "";
    private String BusinessType = "";
    /**
     * Stores the order number under "ORDERNO" in the fragment arguments, which survive re-creation
     * of the fragment; onCreate reads it back from there.
     */
    public static OrderProfileFragment newInstance(String xOrderNo) {
        OrderProfileFragment fragment = new OrderProfileFragment();
        Bundle args = new Bundle();
        args.putString("ORDERNO", xOrderNo);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The framework uses this public no-argument constructor to re-create the fragment, so any
     * input has to travel through the arguments set by newInstance.
     */
    public OrderProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("BB", "OrderProfileFragment.onCreate");
        if (getArguments() != null) {
            // If there are no arguments, mOrderNo stays "".
            mOrderNo = getArguments().getString("ORDERNO");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_profile, container, false);
        Log.d("BB", "OrderProfileFragment.onCreateView");
        // bindWidgets has to run before Show_Customer, which writes into text view fields that are
        // null until they are bound; a NullPointerException there would only be caught and shown
        // as an error.
        bindWidgets();
        setWidgetsListener();
        Show_Customer();
        return rootView;
    }

    private void bindWidgets() {
        iOrderNo = (TextView) rootView.findViewById(R.id.textViewOrderNo);
        iCustNo = (TextView) rootView.findViewById(R.id.textViewCustNo);
        iCustName = (TextView) rootView.findViewById(R.id.textViewCustName);
        iAdd = (TextView) rootView.findViewById(R.id.textViewAdd);
        iPayType = (TextView) rootView.findViewById(R.id.textViewPayType);
        iShopType = (TextView) rootView.findViewById(R.id.textViewShopType);
        iBusinessType= (TextView) rootView.findViewById(R.id.textViewBusinessType);
        iCreditLimit = (TextView) rootView.findViewById(R.id.textViewCreditLimit);
        iCreditOver = (TextView) rootView.findViewById(R.id.textViewCreditOver);
        iTelephone = (TextView) rootView.findViewById(R.id.textViewTelephone);
        iTaxID = (TextView) rootView.findViewById(R.id.textViewTaxID);
        iPriceListNo = (TextView) rootView.findViewById(R.id.textViewPriceListNo);
        iContact1=(TextView) rootView.findViewById(R.id.textViewContact1);
        iContact2=(TextView) rootView.findViewById(R.id.textViewContact2);

    }

    private void setWidgetsListener() {
    }



    public void Show_Customer() {
        try {
            /**** Customer */
            if (Customer.IsRecord) {
                // Prefixing "" turns each value into a String, so a null field shows as the text
                // "null".
                iOrderNo.setText("" + Order.OrderNo);
                iCustNo.setText("" + Customer.CustNo);
                iCustName.setText("" + Customer.CustName);
                // If the setting holds either of these two values, the full address with Tumbol,
                // AmphurCode, ProvCode and Postcode is shown; otherwise only Addr1 and Addr2
                // appear.
                if (RBS.Use_Print_Amphur_Province.equals("1") || RBS.Use_Print_Amphur_Province.equals("6hNN6qcrlzI=")) {
                    iAdd.setText(" " + Customer.Addr1 + " " + Customer.Addr2 + " " + Customer.Tumbol + " " + Customer.AmphurCode + " " + Customer.ProvCode + " " + Customer.Postcode);
                } else {
                    iAdd.setText(" " + Customer.Addr1 + " " + Customer.Addr2);
                }

                // For a regular customer the raw shop type code is shown, whereas the one-time
                // path below resolves it to a name through Customer.Select_Shoptype.
                iShopType.setText("" + Customer.ShopTypeCode);
                iTelephone.setText(" " + Customer.Phone);
                iTaxID.setText(" " + Customer.TaxID + "    Branch ID " + Customer.TaxBranchID);

                Log.i("byDD", "Customer.OneTime=" + Customer.OneTime);
                if (Customer.OneTime == 1) {
                    Log.i("byDD", "Customer.OneTim.equals(1)");
                    // Loads the one-time customer record for the current salesman and order; when
                    // none is found, the master customer values set above stay on screen.
                    CustOneTime.Get_CustOneTime(getActivity(), Sales.sales_id, Order.OrderNo);
                    if (CustOneTime.Record.IsRecord) {
                        Log.i("byDD", "Customer.OneTim.equals(1)=" + Customer.OneTime + ":" + CustOneTime.Record.CustName);
                        iCustName.setText(" " + CustOneTime.Record.CustName);
                        if (RBS.Use_Print_Amphur_Province.equals("1") || RBS.Use_Print_Amphur_Province.equals("6hNN6qcrlzI=")) {
                            iAdd.setText(" " + CustOneTime.Record.Addr1 + " " + CustOneTime.Record.Addr2 + " " + CustOneTime.Record.Tumbol + " " + CustOneTime.Record.AmphurCode + " " + CustOneTime.Record.ProvCode + " " + CustOneTime.Record.Postcode);
                        } else {
                            iAdd.setText(" " + CustOneTime.Record.Addr1 + " " + CustOneTime.Record.Addr2);
                        }
                        ShopTypeName = Customer.Select_Shoptype(getActivity(), CustOneTime.Record.ShopTypeCode);
                        iShopType.setText("" + ShopTypeName);
                        iTelephone.setText(" " + CustOneTime.Record.Tel);
                        iTaxID.setText(" " + CustOneTime.Record.TaxID + "    Branch ID " + CustOneTime.Record.TaxBranchID);
                    }
                }

                // "CA" maps to Cash and "CR" to Credit; any other value, null included, shows
                // Cheque. Because this runs only when Customer.IsRecord holds, PayType otherwise
                // keeps its earlier value, which is "" on the first display.
                if ("CA".equals(Customer.PayType)) {
                    PayType = "Cash";
                } else if ("CR".equals(Customer.PayType)) {
                    PayType = "Credit";
                } else {
                    PayType = "Cheque";
                }
            }
            iPayType.setText("" + PayType);

            // This runs whether or not a customer record exists, and every value other than "OB",
            // null included, shows Van Sales.
            if ("OB".equals(Customer.BusinessType)) {
                BusinessType = "Order Booking";
            } else {
                BusinessType = "Van Sales";
            }
            iBusinessType.setText(""+BusinessType);
            // Uses two decimals with grouping, so a limit of 50000 shows as "50,000.00" in a
            // locale with ',' grouping and '.' decimals.
            iCreditLimit.setText("" + NumberFormat.formatShow(Customer.Limit, 2));
            iCreditOver.setText("" + NumberFormat.formatShow(Customer.Balance, 2));
            iPriceListNo.setText(" " + Customer.PriceListNo);
            iContact1.setText(" "+Customer.Contact1);
            iContact2.setText(" "+Customer.Contact2);
        } catch (Exception e) {
            // Text views already filled before a failure keep their new text, and the rest keep
            // their layout defaults.
            Function.Msg(getActivity(), "ERROR", "ERROR : OrderViewProfile.Show_Customer : " + e.toString());
            Log.e("ERROR", "ERROR : OrderViewProfile.Show_Customer : " + e.toString());
            e.printStackTrace();
        }
    }
}
