/*
 * Connects EarnProfitActivity's @BindView fields to the views of its layout and releases them
 * again on unbind. The one-argument constructor uses the activity window's decor view as the root
 * to search. The two-argument constructor looks up each id under the given root and assigns the
 * typed view to the matching field.
 */
package com.alvedex.sales.activity.managerfollow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.MyListView;

public class EarnProfitActivity_ViewBinding implements Unbinder {
  private EarnProfitActivity target;

  @UiThread
  public EarnProfitActivity_ViewBinding(EarnProfitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarnProfitActivity_ViewBinding(EarnProfitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source; the quoted field name is
    // used in that error message.
    target.mTvProfitBudgetMoney = Utils.findRequiredViewAsType(source, R.id.tv_profit_budget_money, "field 'mTvProfitBudgetMoney'", TextView.class);
    target.mTvProfitIsCredit = Utils.findRequiredViewAsType(source, R.id.tv_profit_is_credit, "field 'mTvProfitIsCredit'", TextView.class);
    target.mTvIncomeExpectMoney = Utils.findRequiredViewAsType(source, R.id.tv_income_expect_money, "field 'mTvIncomeExpectMoney'", TextView.class);
    target.mTvOutputExpectMoney = Utils.findRequiredViewAsType(source, R.id.tv_output_expect_money, "field 'mTvOutputExpectMoney'", TextView.class);
    target.mListViewIncome = Utils.findRequiredViewAsType(source, R.id.list_view_income, "field 'mListViewIncome'", MyListView.class);
    target.mListViewExpense = Utils.findRequiredViewAsType(source, R.id.list_view_expense, "field 'mListViewExpense'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnProfitActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.mTvProfitBudgetMoney = null;
    target.mTvProfitIsCredit = null;
    target.mTvIncomeExpectMoney = null;
    target.mTvOutputExpectMoney = null;
    target.mListViewIncome = null;
    target.mListViewExpense = null;
  }
}
