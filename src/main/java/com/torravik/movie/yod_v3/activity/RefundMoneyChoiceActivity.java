/*
 * Lists the products passed in the "buyProducts" intent extra so the user can pick one to refund,
 * with ProductItemClickListener handling the pick. findViewById registers FinishReceiver for the
 * "com.finish" action that RefundConfirmationActivity broadcasts, and onDestroy unregisters it, so
 * the two calls must stay paired.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.widget.ListView;

import com.umeng.a.g;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.vo.YodProduct;

import java.util.List;

public class RefundMoneyChoiceActivity
  extends BaseActivity
{
  private ListView productList;
  private ProductAdapter productAdapter;
  List<YodProduct.ProdChargeItem> buyProducts;
  private BroadcastReceiver finishReceiver = new FinishReceiver(this);
  
  @Override
  protected void loadViewLayout() {
    setContentView(R.layout.activity_refund_choice);
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    g.a("RefundMoneyChoiceActivity");
    
    g.b(this);
  }
  @Override
  protected void onPause() {
    super.onPause();
    g.b("RefundMoneyChoiceActivity");
    g.a(this);
  }
  
  @Override
  protected void findViewById() {
    this.productList = ((ListView)findViewById(R.id.lv_price));
    
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.finish");
    
    registerReceiver(this.finishReceiver, filter);
  }
  
  @Override
  protected void processLogic()
  {
    tv_title.setText(R.string.title_refundmoney);
    // getSerializableExtra returns null when the extra is missing, and that null goes to the
    // adapter unchanged.
    this.buyProducts = ((List)getIntent().getSerializableExtra("buyProducts"));
    this.productAdapter = new ProductAdapter(this, this.buyProducts);
    this.productList.setAdapter(this.productAdapter);
    
    this.productList.setOnItemClickListener(new ProductItemClickListener(this));
  }
  


  @Override
  protected void setListener() {}
  

  @Override
  protected void onDestroy()
  {
    // Unregistered before super.onDestroy to match the single registration in findViewById.
    unregisterReceiver(this.finishReceiver);
    super.onDestroy();
  }
}
