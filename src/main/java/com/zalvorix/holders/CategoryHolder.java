/*
 * Binds one category row of a tree list: the title, an optional check box, an expand arrow and a
 * nested list of child categories. Each bind builds a fresh child adapter from the model's child
 * list and hands it this holder's click listener, so clicks on children reach the same listener as
 * the parent row. Check box and arrow clicks change the model's select or expand flag and then
 * call onBind again, which redraws this row from the updated model.
 */
package com.zalvorix.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.R;
import com.zalvorix.adapters.BaseRecyclerAdapter;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.category.CategoryData;

import java.util.ArrayList;

import simplifii.framework.utility.CollectionUtils;

public class CategoryHolder extends BaseRecyclerHolder {
    private TextView tvName;
    private RecyclerView recyclerView;
    private ImageView imageView;
    private CheckBox checkBox;

    public CategoryHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
        recyclerView = itemView.findViewById(R.id.recyler_child);
        imageView = itemView.findViewById(R.id.iv_arrow);
        checkBox = itemView.findViewById(R.id.check_box);
    }

    @Override
    public void onBind(Object item, int position) {
        super.onBind(item, position);
        BaseCategoryModel categoryModel = (BaseCategoryModel) item;
        tvName.setText(categoryModel.getTitle());

        // The check box appears only in multi-select mode; otherwise it is removed from layout and
        // its checked state is left as it was.
        if (categoryModel.isMultiSelect()) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(categoryModel.isSelect());
        } else {
            checkBox.setVisibility(View.GONE);
        }

        ArrayList<CategoryData> childList = (ArrayList) categoryModel.getChildList();
        // With no children the arrow is made INVISIBLE, which keeps its space in the layout, while
        // the child list is removed entirely.
        if (CollectionUtils.isEmpty(childList)) {
            imageView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            if (categoryModel.isExpand()) {
                imageView.setImageResource(R.drawable.arrow_down);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                imageView.setImageResource(R.drawable.arrow_right);
                recyclerView.setVisibility(View.GONE);
            }
            setAdapter(childList);
        }
        checkBox.setOnClickListener(v -> {
            categoryModel.setSelect(!categoryModel.isSelect());
            onBind(categoryModel, position);
            callClick(20);
        });
        imageView.setOnClickListener(v -> {
            categoryModel.setExpand(!categoryModel.isExpand());
            onBind(categoryModel, position);
        });
        // A row tap has two meanings: in multi-select mode it toggles expansion like the arrow
        // does, otherwise it reports the item with code 25 and the bound position.
        itemView.setOnClickListener(v -> {
            if (categoryModel.isMultiSelect()) {
                categoryModel.setExpand(!categoryModel.isExpand());
                onBind(categoryModel, position);
            } else
                callClick(item, 25, position);
        });

    }

    private void setAdapter(ArrayList<CategoryData> childList) {
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<CategoryData>(childList, context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnRecyclerClickListener(onRecyclerClickListener);
    }
}
