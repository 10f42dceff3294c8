/*
 * Tree node for one folder in the picker that also builds its own row view. The row factory
 * inflates the layout, indents it by tree level, binds the icon and name, and wires clicks to the
 * shared Listener. A row reports a folder choice unless disabled. A non-inbox folder with children
 * gets either a filter icon, whose row click reports a clear, or a chevron that asks the listener
 * to handle the node. refresh and dismiss expand and collapse the node through its tree view and
 * swap the chevron, and createView builds that tree view once and caches it.
 */
package com.bravolio.mail.action;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.model.Folder;
import com.bravolio.mobile.oxmail.R;

import java.util.List;

public class FolderViewHolder extends TreeNode implements ActionView {

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.name)
    TextView name;

    Listener listener;
    /**
     * Set by setLoading; when true at view creation, a parent folder is marked expanded and gets
     * no chevron handler.
     */
    boolean loading;

    Context context;
    float density;
    /**
     * The tree view built by the first createView call and returned by every later one.
     */
    private View cachedView;

    TreeNode.BaseNodeViewHolder<Object> viewFactory;

    public FolderViewHolder(final Folder folder, final boolean isDisabled, boolean isFilter) {
        super(folder);
        context = OxMail.getInstance();
        viewFactory = new TreeNode.BaseNodeViewHolder<Object>(context) {
            @Override
            public View createNodeView(TreeNode label, Object value) {

                LayoutInflater layoutInflater = LayoutInflater.from(context);
                final View view = layoutInflater.inflate(R.layout.view_node_folder_user, null, false);

                RelativeLayout item = view.findViewById(R.id.item);

                // density is read here because applyPadding depends on it.
                density = context.getResources().getDisplayMetrics().density;
                applyPadding(label, item);

                // Binds this holder's icon and name to the freshly inflated row, so each creation
                // rebinds them to the newest row.
                ButterKnife.bind(FolderViewHolder.this, view);

                // Disabled folders get no row click listener.
                if (!isDisabled) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onFolderChosen(getFolder().getId());
                        }
                    });
                }
                // Only non-inbox folders that already have child nodes get an icon action; the
                // inbox and leaf folders keep the layout's icon.
                if ((!Folder.FolderType.INBOX.equals(folder.getFolderType()) && !label.getChildren().isEmpty())) {
                    if (isFilter) {
                        icon.setImageResource(R.drawable.ic_filter_account);
                        icon.setEnabled(true);
                        label.setExpanded(true);
                        // Replaces any row click set above, so a filter parent reports a clear
                        // instead of a choice.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                listener.onFolderCleared(getFolder().getId());
                            }
                        });

                    } else if (!loading) {
                        icon.setEnabled(true);
                        icon.setImageResource(R.drawable.ic_chevron_collapse);
                        icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Hands this node to the listener, which can then load and attach
                                // its children.
                                listener.onViewAttached(FolderViewHolder.this);
                            }
                        });
                    } else {
                        // While loading, the node is only marked expanded.
                        label.setExpanded(true);
                    }
                }
                name.setText(folder.getName());
                // Filter rows keep normal colours even when disabled.
                if (isDisabled && !isFilter) {
                  name.setTextColor(ContextCompat.getColor(OxMail.getInstance(), R.color.text_disabled));
                    icon.setColorFilter(ContextCompat.getColor(OxMail.getInstance(), R.color.text_disabled));

                }

                return view;
            }
        };

        setViewHolder(viewFactory);
    }

    /**
     * Top, bottom and right padding are the same at every level; the left padding grows with the
     * level, with levels 1 to 5 listed and any other level, such as 0 or 6, using the maximum.
     * Resource values are multiplied by screen density and truncated: 16 at density 2.75 gives 44
     * pixels.
     */
    private void applyPadding(TreeNode label, RelativeLayout item) {
        int paddingLeft = 0, paddingRight = 0, paddingTop = 0, paddingBottom = 0;

        paddingTop = (int) (context.getResources().getInteger(R.integer.padding_navigation_folder_top) * density);
        paddingBottom = (int) (context.getResources().getInteger(R.integer.padding_navigation_folder_bottom) * density);
        paddingRight = (int) (context.getResources().getInteger(R.integer.padding_navigation_folder_right) * density);

        switch (label.getLevel()) {
            case 1:
                paddingLeft = scale(context.getResources().getInteger(R.integer.padding_navigation_folder_left_sub_level_1), density);
                break;
            case 2:
                paddingLeft = scale(context.getResources().getInteger(R.integer.padding_navigation_folder_left_sub_level_2), density);
                break;
            case 3:
                paddingLeft = scale(context.getResources().getInteger(R.integer.padding_navigation_folder_left_sub_level_3), density);
                break;
            case 4:
                paddingLeft = scale(context.getResources().getInteger(R.integer.padding_navigation_folder_left_sub_level_4), density);
                break;
            case 5:
                paddingLeft = scale(context.getResources().getInteger(R.integer.padding_navigation_folder_left_sub_level_5), density);
                break;
            default:
                paddingLeft = scale(context.getResources().getInteger(R.integer.padding_navigation_folder_left_sub_level_maximum), density);
                break;
        }

        item.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }


    @SuppressWarnings("unchecked")
    public List<ActionView> getChildViews() {
        // Raw cast; children added through attachView are ActionView instances, so the cast holds
        // for them.
        return (List) getChildren();
    }

    /**
     * dismiss and refresh mirror each other, collapsing with the collapse chevron or expanding
     * with the expand chevron; isSelectionMode reports the expanded state.
     */
    @Override
    public void dismiss() {
        viewFactory.getTreeView().collapseNode(this);
        icon.setImageResource(R.drawable.ic_chevron_collapse);
    }

    @Override
    public Boolean isSelectionMode() {
        return isExpanded();
    }

    @Override
    public void refresh() {
        viewFactory.getTreeView().expandNode(this);
        icon.setImageResource(R.drawable.ic_chevron_expand);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;

        // Pushes the listener down the whole subtree; children attached after this call do not
        // receive it.
        for (ActionView viewHolder : getChildViews()) {
            viewHolder.setListener(listener);
        }
    }

    public Folder getFolder() {
        return (Folder) getValue();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void attachView(ActionView viewHolder) {
        // A view that is not a TreeNode throws ClassCastException here.
        TreeNode label = (TreeNode) viewHolder;
        addChild(label);
    }

    @Override
    public View createView(Context context) {
        if (cachedView == null) {
            AndroidTreeView builder = new AndroidTreeView(context, this);
            // Auto toggle is off, so a row tap does not expand or collapse; expansion goes through
            // refresh and dismiss.
            builder.setUseAutoToggle(false);
            cachedView = builder.getView();
        }
        return cachedView;
    }

    private int scale(int initialValue, float density) {
        return (int) (initialValue * density);
    }
}
