/*
 * Binds a Catalog to a row: a round image loaded by Picasso plus brand, model, average price and
 * description texts. The views are found once in the constructor; onBind loads the image
 * asynchronously, then fills the four texts right away without waiting for the download. The whole
 * bind sits in one try block.
 */
package com.zalvorix.activities.purchaseRequest.holder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zalvorix.R;
import com.zalvorix.holders.BaseRecyclerHolder;
import com.zalvorix.models.catalog.Catalog;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.BitmapTransform;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class CatalogHolder extends BaseRecyclerHolder {

    private CircleImageView catalogImage;
    private TextView brand, model, averagePrice, description;
    public CatalogHolder(View itemView) {
        super(itemView);
        catalogImage = (CircleImageView) findView(R.id.iv_catalog);
        brand = (TextView) findView(R.id.tv_brand);
        model = (TextView) findView(R.id.tv_model);
        averagePrice = (TextView) findView(R.id.tv_average_price);
        description = (TextView) findView(R.id.tv_description);
    }

    @Override
    public void onBind(Object model, int position) {
        super.onBind(model, position);
        Catalog catalog = (Catalog) model;
        try {
            // Picasso scales the bitmap with BitmapTransform(200, 200), shows loading_image until
            // the load ends and image_not_found if it fails; the callback reports either outcome
            // as a system message.
            Picasso.with(catalogImage.getContext()).load(catalog.getImageUrl())
                    .transform(new BitmapTransform(200, 200))
                    .error(R.mipmap.image_not_found)
                    .placeholder(R.mipmap.loading_image)
                    .into(catalogImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            AppUtil.showSystemMessge("image downloaded");
                        }

                        @Override
                        public void onError() {
                            AppUtil.showSystemMessge("onError image downloaded");

                        }
                    });
            brand.setText(catalog.getBrand());
            // this.model is needed because the method parameter named model hides the TextView
            // field.
            this.model.setText(catalog.getModel());
            // The price is turned into a String first; a bare int passed to setText would be read
            // as a string resource id.
            averagePrice.setText(String.valueOf(catalog.getPrice()));
            description.setText(catalog.getDescription());




        } catch (Exception e) {
            Log.d("CatalogHolder", e.toString());
        }
    }
}
