/*
 * Binds payee records into RecyclerView rows through EhcRecyclerViewAdapter, showing payee name,
 * account number and bank name, and hiding each line whose value is empty. Tapping a row puts
 * those three values into an Intent under fixed keys, sets it as the RESULT_OK result of the
 * activity the base class returns, and finishes that activity.
 */
package com.alvedex.sales.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.entity.ListUserPayeeData;

public class UserBankAdapter extends EhcRecyclerViewAdapter<ListUserPayeeData> {

    public UserBankAdapter(BaseActivity context) {
        // Hands the row layout id and the activity to the base class.
        super(R.layout.item_user_bank, context);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new PayeeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ListUserPayeeData payee = super.getByPosition(position);
        // Holders of any other type get no text and no click listener.
        if (holder instanceof PayeeViewHolder) {
            PayeeViewHolder viewHolder = (PayeeViewHolder) holder;
            String payeeName = payee.getPayeeName();
            String payeeAccountNo = payee.getPayeeAccountNo();
            String payeeBankName = payee.getPayeeBankName();

            // TextUtils.isEmpty treats null and "" alike, so either value hides the name line and
            // clears its text.
            if (!TextUtils.isEmpty(payeeName)) {
                viewHolder.mTvUserBankName.setVisibility(View.VISIBLE);
                viewHolder.mTvUserBankName.setText(payeeName + "");
            } else {
                viewHolder.mTvUserBankName.setVisibility(View.GONE);
                viewHolder.mTvUserBankName.setText("");
            }

            if (!TextUtils.isEmpty(payeeAccountNo)) {
                viewHolder.mTvUserBankNumber.setVisibility(View.VISIBLE);
                viewHolder.mTvUserBankNumber.setText(payeeAccountNo + "");
            } else {
                viewHolder.mTvUserBankNumber.setVisibility(View.GONE);
                viewHolder.mTvUserBankNumber.setText("");
            }


            if (!TextUtils.isEmpty(payeeBankName)) {
                viewHolder.mTvUserBankAddress.setVisibility(View.VISIBLE);
                viewHolder.mTvUserBankAddress.setText(payeeBankName + "");
            } else {
                viewHolder.mTvUserBankAddress.setVisibility(View.GONE);
                viewHolder.mTvUserBankAddress.setText("");
            }

            // Runs on every bind and replaces the previous listener, so a recycled row always
            // returns the payee it currently shows.
            addListener(viewHolder, payee);

        }


    }

    private void addListener( PayeeViewHolder holder, final ListUserPayeeData payee) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Whoever reads the result must use these same three extra keys to get the values
                // back.
                data.putExtra("TAG_PAYEE_PAY_NAME", payee.getPayeeName());
                data.putExtra("TAG_PAYEE_PAY_NUMBER", payee.getPayeeAccountNo());
                data.putExtra("TAG_PAYEE_PAY_ADDRESS", payee.getPayeeBankName());
                // setResult is called before finish so that the activity that started this one
                // receives the Intent.
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        });
    }

    public final class PayeeViewHolder extends RecyclerView.ViewHolder {
        TextView mTvUserBankName;
        TextView mTvUserBankNumber;
        TextView mTvUserBankAddress;

        /**
         * The views are looked up once per holder and then reused on every later bind.
         */
        public PayeeViewHolder(View itemView) {
            super(itemView);
            mTvUserBankName = (TextView) itemView.findViewById(R.id.tv_user_bank_name);
            mTvUserBankNumber = (TextView) itemView.findViewById(R.id.tv_user_bank_number);
            mTvUserBankAddress = (TextView) itemView.findViewById(R.id.tv_user_bank_address);
        }
    }
}
