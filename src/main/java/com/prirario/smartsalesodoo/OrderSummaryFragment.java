/*
 * Shows the current order's totals from the static Order fields and decides which discount actions
 * and the cheque checkbox are available. bindWidgets both finds the views and fills them. It runs
 * in onCreateView and again in onResume, so totals are read again after returning from the manual
 * discount screen. The net amount is copied into a static field that getNetToPay returns. The
 * checkbox writes Order.VSCQ_Payment directly.
 */
package com.prirario.smartsalesodoo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class OrderSummaryFragment extends Fragment {
	private View rootView;
	private String mOrderNo = "";
	private TextView iSubTotal;
	private TextView iShopTypeDiscount;
	private TextView iCustDiscount;
	private TextView iBillDisc;
	private TextView iAmountTotal;
	private TextView iVatTotal;
	private TextView iNetTotal;
	private TextView iCaseInsuranceTotalAmount;
	private TextView iCaseRefundTotalAmount;
	/**
	 * Static so getNetToPay works without an instance; it holds the value from the latest bind and
	 * is null before the first one.
	 */
	private static TextView iNetPay;
	private static Double NetToPlay;
	private Button btnShopType;
	private Button btnCustDiscount;
	private Button btnBillDisc;
	private Button btnCaseInsurance;
	private Button btnCaseRefund;
	private CheckBox chbNonepickupCheque;

	static Double getNetToPay() {
		return NetToPlay;

	}

	/**
	 * The order number travels in the arguments bundle and is read back into mOrderNo by onCreate.
	 */
	public static OrderSummaryFragment newInstance(String xOrderNo) {
		OrderSummaryFragment fragment = new OrderSummaryFragment();
		Bundle bundle = new Bundle();
		bundle.putString("ORDERNO", xOrderNo);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("BB", "OrderSummaryFragment.onCreate");
		if (getArguments() != null)
			mOrderNo = getArguments().getString("ORDERNO");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_order_summary, container, false);
		Log.d("BB", "OrderSummaryFragment.onCreateView");

		bindWidgets();
		setWidgetsListener();

		return rootView;
	}

	/**
	 * Binding again re-reads Order, so changes made by ActivityManualDiscount appear here.
	 */
	@Override
	public void onResume() {
		super.onResume();
		bindWidgets();
	}

	private void bindWidgets() {
		iSubTotal = (TextView) rootView.findViewById(R.id.OrderSummary_SubTotal);
		iShopTypeDiscount = (TextView) rootView.findViewById(R.id.OrderSummary_ShopTypeDiscount);
		iCustDiscount = (TextView) rootView.findViewById(R.id.OrderSummary_CustDiscount);
		iBillDisc = (TextView) rootView.findViewById(R.id.OrderSummary_BillDisc);
		iAmountTotal = (TextView) rootView.findViewById(R.id.OrderSummary_AmountTotal);
		iVatTotal = (TextView) rootView.findViewById(R.id.OrderSummary_VatTotal);
		iNetTotal = (TextView) rootView.findViewById(R.id.OrderSummary_NetTotal);
		iCaseInsuranceTotalAmount = (TextView) rootView.findViewById(R.id.OrderSummary_CaseInsuranceTotalAmount);
		iCaseRefundTotalAmount = (TextView) rootView.findViewById(R.id.OrderSummary_CaseRefundTotalAmount);
		iNetPay = (TextView) rootView.findViewById(R.id.OrderSummary_NetPay);
		btnShopType = (Button) rootView.findViewById(R.id.buttonShopType);
		btnCustDiscount = (Button) rootView.findViewById(R.id.buttonCustomer);
		btnBillDisc = (Button) rootView.findViewById(R.id.buttonDiscount);
		btnCaseInsurance = (Button) rootView.findViewById(R.id.buttonCaseInsurance);
		btnCaseRefund = (Button) rootView.findViewById(R.id.buttonCaseRefund);
		chbNonepickupCheque = (CheckBox) rootView.findViewById(R.id.checkBoxNonepickupCheque);

		Log.d("BB", "RBS.Use_None_Pickup_Cheque : " + RBS.Use_None_Pickup_Cheque);

		// The box is read before any listener is set, so this takes VSCQ_Payment from the box each
		// time the widgets are bound, including on resume after its saved state is restored.
		Order.VSCQ_Payment = chbNonepickupCheque.isChecked();
		// Hidden by default. It is shown only when the order type starts with "VS", the customer
		// pays by "CQ", Use_None_Pickup_Cheque is "1" and the status is "N". Case is ignored
		// except for the setting.
		chbNonepickupCheque.setVisibility(View.GONE);

		// check visiblity
		if (Order.OrderType.toUpperCase().startsWith("VS") &&
                Customer.PayType.toUpperCase().equals("CQ") &&
		        RBS.Use_None_Pickup_Cheque.equals("1") &&
				Order.OrderStatus.toUpperCase().equals("N") ) {
			chbNonepickupCheque.setVisibility(View.VISIBLE);
		}

		// press discount
		if ("N".equals(Order.OrderStatus.toUpperCase())) {
			btnCustDiscount.setEnabled(false);

			btnBillDisc.setEnabled(true);
		} else {
			btnCustDiscount.setEnabled(false);
			btnBillDisc.setEnabled(false);
		}

		// manual bill discount turned off
		if (RBS.Use_Manual_Discount_Bill.intValue()==0) {
			btnBillDisc.setEnabled(false);
		}

		iSubTotal.setText(NumberFormat.formatShow(Order.TotalBeforeDisc, 2));
		// Bill discount shown is the sum of three parts; DiscPerAmt 10, DiscBaht 5 and TotalCoupon
		// 2.5 give 17.5.
		Double BillDiscount=Order.DiscPerAmt + Order.DiscBaht + Order.TotalCoupon;
		iBillDisc.setText(NumberFormat.formatShow(BillDiscount, 2));
		iShopTypeDiscount.setText(NumberFormat.formatShow(Order.ShopTypeDisc, 2));
		iCustDiscount.setText(NumberFormat.formatShow(Order.CustDisc, 2));
		iAmountTotal.setText(NumberFormat.formatShow(Order.TotalAfterDisc, 2));
		iVatTotal.setText(NumberFormat.formatShow(Order.VatTotal, 2));
		iNetTotal.setText(NumberFormat.formatShow(Order.NetTotal, 2));
		// Net to pay equals Order.NetTotal as it stands at this bind.
		NetToPlay = Order.NetTotal;
		iNetPay.setText(NumberFormat.formatShow(NetToPlay, 2));
	}

	private void setWidgetsListener() {
		btnBillDisc.setOnClickListener(new  View.OnClickListener() {
					  @Override
					  public void onClick(View v) {
						  // The manual discount screen changes the order elsewhere. These totals
						  // are read again when this screen resumes.
						  Intent myIntent = new Intent(getActivity(), ActivityManualDiscount.class);
						  startActivity(myIntent);
					  }
				  }
		);

		chbNonepickupCheque.setOnClickListener(new  View.OnClickListener() {
					  @Override
					  public void onClick(View v) {
						  // Keeps VSCQ_Payment in step with each click, between binds.
						  if (chbNonepickupCheque.isChecked()) {
							  Order.VSCQ_Payment=true;
						  } else {
							  Order.VSCQ_Payment=false;
						  }
					  }
				  }
		);
	}
}
