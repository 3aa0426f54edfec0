/*
 * Renders one node of a nested tree list and lets the user select, expand and collapse it. onBind
 * sets the title and the checkbox, and picks a folder or file icon from the bound
 * BaseParentModelStringId. The arrow and an inner RecyclerView appear only when the node has
 * children, and the inner list gets a new BaseRecyclerAdapter so child nodes are listed inside
 * this row. Clicks change the model, rebind this row directly and then report through callClick:
 * code 20 for a checkbox toggle, and code 25 with the item for a tap on a non-folder node.
 */
package com.zalvorix.training;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.R;
import com.zalvorix.adapters.BaseRecyclerAdapter;
import com.zalvorix.holders.BaseRecyclerHolder;

import java.util.ArrayList;

import simplifii.framework.utility.CollectionUtils;

public class BaseParentHolder extends BaseRecyclerHolder {
    private TextView tvName;
    private RecyclerView recyclerView;
    private ImageView imageView, article;
    private CheckBox checkBox;

    public BaseParentHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
        recyclerView = itemView.findViewById(R.id.recyler_child);
        imageView = itemView.findViewById(R.id.iv_arrow);
        checkBox = itemView.findViewById(R.id.check_box);
        article = itemView.findViewById(R.id.iv_article);
    }

    @Override
    public void onBind(Object object, int position) {
        super.onBind(object, position);
        // The bound item must be a BaseParentModelStringId; any other type makes this cast throw
        // ClassCastException.
        BaseParentModelStringId obj = (BaseParentModelStringId) object;
        tvName.setText(obj.getTitle());
        if (obj.isMultiSelect()) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(obj.isSelect());
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // The icon is always shown: the folder image when isType is true, the file image
        // otherwise.
        article.setVisibility(View.VISIBLE);
        if(obj.isType()){
            article.setImageResource(R.drawable.ic_folder);
        }else{
            article.setImageResource(R.drawable.ic_file);
        }

        ArrayList<BaseParentModelStringId> list = obj.getChildList();
        // With no children the arrow is INVISIBLE, so it still takes its space in the row, while
        // the nested list is removed entirely with GONE.
        if (CollectionUtils.isEmpty(list)) {
            imageView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            if (obj.isExpand()) {
                imageView.setImageResource(R.drawable.arrow_down);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                imageView.setImageResource(R.drawable.arrow_right);
                recyclerView.setVisibility(View.GONE);
            }
            // The inner adapter is rebuilt on every bind of a row with children, so it draws the
            // current child list with its current select and expand flags.
            setAdapter(list);
        }
        // setSelect cascades to every descendant in the model, so rebinding this row also redraws
        // the nested checkboxes; code 20 lets the listener recount the selection.
        checkBox.setOnClickListener(view -> {
            obj.setSelect(!obj.isSelect());
            onBind(obj, position);
            callClick(20);
        });

        // Folders toggle expansion; files are passed on to the click listener
        itemView.setOnClickListener(view -> {
            // Only folders flip their expand flag; a collapse also collapses every descendant, so
            // reopening a folder shows its subfolders folded.
            if(obj.isType()){
                obj.setExpand(!obj.isExpand());
                onBind(obj, position);
            }else{
                callClick(object, 25, position);
            }
        });
    }

    /**
     * The child adapter reuses this holder's click listener, so taps in nested rows reach the same
     * handler as taps on top-level rows.
     */
    private void setAdapter(ArrayList<BaseParentModelStringId> list) {
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(list, context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnRecyclerClickListener(onRecyclerClickListener);
    }
}
