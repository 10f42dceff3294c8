package com.bravolio.mail.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.di.ServiceLocator;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mobile.oxmail.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of the navigation folder tree. With folding disabled in settings the node runs flat: counts
 * are its own and the type icon always shows.
 */
public class FolderTreeNodeViewHolder extends TreeNode implements FolderNode {
    Context context;
    FolderNode node;
    View nodeView;
    Folder folder;
    View rootView;
    AndroidTreeView nodeAdapter;
    SettingsPreferences settings;
    FolderNode.TreeListener listener;
    TreeNode.BaseNodeViewHolder<Object> treeNode;

    Boolean expanded = false;
    Boolean flat = true;

    @BindView(R.id.name)
    TextView nameView;
    @BindView(R.id.item)
    RelativeLayout item;
    @BindView(R.id.unread)
    TextView counterView;
    @BindView(butterknife.R.id.icon)
    ImageView iconView;
    boolean selected;

    public FolderTreeNodeViewHolder(Folder folder) {
        super(getFolderId(folder));
        // settings is filled by injection, so this must run before the folding setting is read
        // below.
        ServiceLocator.getInstance().injectFolderTreeNodeViewHolder(this);
        this.folder = folder;
        context = OxMail.getInstance();
        flat = !settings.getFoldingEnabled();
        // A null folder gets no view factory, so its bound views stay null; several methods check
        // for that.
        if (folder == null) {
            setSelectable(false);
        } else {
            node = this;
            LayoutInflater inflater = LayoutInflater.from(context);
            treeNode = new TreeNode.BaseNodeViewHolder<Object>(context) {
                @Override
                public View createNodeView(TreeNode dataNode, Object extra) {
                    nodeView = inflater.inflate(R.layout.view_node_folder_user, null, false);
                    // Left padding grows with depth; see getIndentation for the cap.
                    nodeView.setPadding(getIndentation(dataNode), nodeView.getPaddingTop(), nodeView.getPaddingRight(), nodeView.getPaddingBottom());
                    ButterKnife.bind(node, nodeView);
                    // removeAllChildren here only redraws the counter, and removeFromParent
                    // redraws icon, click handling and selection; all need the views just bound.
                    refresh();
                    removeAllChildren();
                    removeFromParent();

                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onNodeExpanded(node);
                        }
                    });
                    return nodeView;
                }
            };

            setViewHolder(treeNode);

        }
    }

    /**
     * Flat mode and checked nodes show their own count; otherwise the whole subtree is summed.
     */
    private long getUnreadCount(Folder folder) {
        if (flat) {
            return folder.getUnread();
        } else {
            if (isExpanded()) return folder.getUnread();
            return getUnreadCountRecursive(this, folder);
        }
    }

    /**
     * Every child must be a FolderTreeNodeViewHolder with a folder. Example: own 3, children 2 and
     * 4 gives 9; a negative total shows as 0.
     */
    private long getUnreadCountRecursive(FolderTreeNodeViewHolder node, Folder folder) {
        long count = folder.getUnread();
        List<FolderNode> children = node.getChildren();
        for (int i = 0; i < children.size(); i++) {
            FolderTreeNodeViewHolder child = (FolderTreeNodeViewHolder) children.get(i);
            count += getUnreadCountRecursive(child, child.getFolder());
        }
        return count > 0 ? count : 0;
    }

    /**
     * Drafts and outbox show their total, trash never shows a count, every other type shows
     * unread.
     */
    private long getDisplayCount(Folder folder) {
        switch (folder.getFolderType()) {
            case DRAFTS:
            case OUTBOX:
                return folder.getTotal();
            case TRASH:
                return 0l;
            default:
                return getUnreadCount(folder);
        }
    }

    private static Long getFolderId(Folder folder) {
        return folder == null ? null : folder.getId();
    }

    /**
     * Depth is capped at 6, so with 16px padding depth 9 still indents 96px. Also marks the node
     * expanded when dataNode.C() is non-empty.
     */
    private int getIndentation(TreeNode dataNode) {
        if (dataNode.getChildren().size() > 0) expanded = true;
        float padding = context.getResources().getDimension(R.dimen.padding_margin_navigation);
        int depth = dataNode.getLevel();
        if (depth >= 6) {
            depth = 6;
        }
        return (int) (((float) depth) * padding);
    }

    private void updateCounterColor(boolean value) {
        int color = ContextCompat.getColor(context, value ? R.color.branded_navigation_item_text_selected : R.color.text_secondary);
        counterView.setTextColor(color);
    }

    private void updateIcon() {
        updateIconImage(false);
    }

    /**
     * In tree mode a leaf keeps its current image and only the tint changes.
     */
    private void updateIconImage(boolean expand) {
        if (flat || !isBranch()) {
            int icon;
            switch (folder.getFolderType()) {
                case INBOX:
                    icon = R.drawable.ic_inbox;
                    break;
                case OUTBOX:
                    icon = R.drawable.ic_outbox;
                    break;
                case DRAFTS:
                    icon = R.drawable.ic_draft;
                    break;
                case SPAM:
                    icon = R.drawable.ic_spam;
                    break;
                case SENT:
                    icon = R.drawable.ic_sent;
                    break;
                case TRASH:
                    icon = R.drawable.ic_trash;
                    break;
                case ARCHIVE:
                    icon = R.drawable.ic_archive;
                    break;
                case VIRTUAL_ATTACHMENTS:
                    icon = R.drawable.ic_filter_attachment;
                    break;
                case VIRTUAL_FLAGGED:
                    icon = R.drawable.ic_filter_flagged;
                    break;
                case VIRTUAL_UNREAD:
                    icon = R.drawable.ic_filter_unread;
                    break;
                default:
                    icon = R.drawable.ic_folder;
                    break;
            }
            iconView.setImageResource(icon);
        }
        updateIconTint(expand);
    }

    private void updateIconTint(boolean value) {
        if (value) {
            iconView.setColorFilter(ContextCompat.getColor(context, R.color.branded_navigation_item_text_selected));
        } else {
            iconView.setColorFilter(ContextCompat.getColor(context, R.color.text_primary));
        }
    }

    /**
     * Invisible keeps the counter's layout space.
     */
    private void updateCounter(long count) {
        if (count <= 0) {
            counterView.setVisibility(View.INVISIBLE);
        } else {
            counterView.setText(String.valueOf(count));
            counterView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public FolderTreeNodeViewHolder getParent() {
        return (FolderTreeNodeViewHolder) super.getParent();
    }

    public Boolean isBranch() {
        return !isLeaf();
    }

    @Override
    public void expand() {
        super.setExpanded(false);
        treeNode.getTreeView().collapseNode(this);
        iconView.setImageResource(R.drawable.ic_chevron_collapse);
    }

    @Override
    public void collapse() {
        // Clears the listener on this node and each descendant; setTreeListener sets it again for
        // the whole subtree.
        listener = null;
        List<TreeNode> dataNodes = super.getChildren();
        for (int i = 0; i < dataNodes.size(); i++) {
            FolderTreeNodeViewHolder childNode = (FolderTreeNodeViewHolder) dataNodes.get(i);
            childNode.collapse();
        }
    }

    public void updateNameColor(boolean value) {
        int color = ContextCompat.getColor(context, value ? R.color.branded_navigation_item_text_selected : R.color.text_primary);
        nameView.setTextColor(color);
    }

    @Override
    public Boolean isChecked() {
        return isExpanded();
    }

    @Override
    public void select() {
        super.setExpanded(true);
        treeNode.getTreeView().expandNode(this);
        if (!flat) {
            iconView.setImageResource(R.drawable.ic_chevron_expand);
        }
    }

    @Override
    public void setActive(boolean value) {
        // State is kept even before the views exist; removeFromParent applies it through
        // setActive(selected) once bound.
        selected = value;
        if (item == null) {
            return;
        }

        item.setSelected(value);
        updateIconImage(value);
        updateNameColor(value);
        updateCounterColor(value);
    }

    @Override
    public void toggle() {
        nodeAdapter = new AndroidTreeView(context, this);
        rootView = nodeAdapter.getView();
    }

    @Override
    public void addChild(FolderNode child) {
        super.addChild((TreeNode) child);
    }

    @Override
    public void insertChild(FolderNode child, boolean ascending) {
        // Names compare lower-cased. Ascending uses the first child sorting after the new name,
        // descending scans from the end for one sorting before it; with no match addChild is used.
        Boolean inserted = false;
        if (ascending) {
            for (int i = 0; i < getChildren().size() && !inserted; i++) {
                String oldName = ((FolderNode) getChildren().get(i)).getFolder().getName().toLowerCase();
                String newName = child.getFolder().getName().toLowerCase();
                if (newName.compareTo(oldName) < 0) {
                    insertChildAt(this, i, (TreeNode) child);
                    inserted = true;
                }
            }
        } else {
            for (int i = getChildren().size() - 1; i >= 0 && !inserted; i--) {
                String oldName = ((FolderNode) getChildren().get(i)).getFolder().getName().toLowerCase();
                String newName = child.getFolder().getName().toLowerCase();
                if (newName.compareTo(oldName) > 0) {
                    insertChildAt(this, i, (TreeNode) child);
                    inserted = true;
                }
            }
        }
        if (!inserted)
            addChild(child);
    }

    @Override
    public void removeFromParent() {
        expanded = super.getChildren().size() > 0;
        if (iconView != null) {
            updateIcon();
            if (flat) {
                super.setExpanded(true);
            } else if (expanded) {
                iconView.setImageResource(R.drawable.ic_chevron_collapse);
                iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onNodeCollapsed(node);
                        removeAllChildren();
                    }
                });
            } else {
                updateIcon();
                iconView.setOnClickListener(null);
                super.setExpanded(false);
            }
        }
        setActive(selected);
    }

    @Override
    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    @Override
    public void removeAllChildren() {
        // Only redraws the counter; no-op until the node's view is bound.
        if (counterView == null) return;
        updateCounter(getDisplayCount(folder));
    }

    @Override
    public void updateLabels(int position, TreeNode dataNode, TreeNode oldParent) {
        insertNodeAt(nodeAdapter, position, dataNode, oldParent);
    }

    @Override
    public Folder getFolder() {
        return folder;
    }

    @Override
    public void hide() {
        if (flat) {
            select();
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public List getChildren() {
        // Unchecked cast: every child must implement FolderNode, or callers fail when reading
        // elements.
        return super.getChildren();
    }

    @Override
    public void bindLabel(TreeNode dataNode) {
        nodeAdapter.removeNode(dataNode);
    }

    @Override
    public void setTreeListener(FolderNode.TreeListener listener) {
        // Propagates the listener to every descendant, casting each to FolderTreeNodeViewHolder.
        this.listener = listener;
        List<TreeNode> folders = super.getChildren();
        for (int i = 0; i < folders.size(); i++) {
            FolderTreeNodeViewHolder folder = (FolderTreeNodeViewHolder) folders.get(i);
            folder.setTreeListener(listener);
        }
    }

    @Override
    public void refresh() {
        // No-op until the node's view is bound.
        if (nameView == null) return;
        String folderName = folder.getName();
        nameView.setText(folderName);
    }

    /**
     * Puts child at index among parent's children (the tree library only appends): the later
     * children are taken off and appended again after it.
     */
    private static void insertChildAt(TreeNode parent, int index, TreeNode child) {
        List<TreeNode> tail = new ArrayList<>(parent.getChildren().subList(index, parent.getChildren().size()));
        for (TreeNode t : tail) parent.deleteChild(t);
        parent.addChild(child);
        for (TreeNode t : tail) parent.addChild(t);
    }

    /**
     * Like AndroidTreeView.addNode, but at index among parent's children, with their views.
     */
    private static void insertNodeAt(AndroidTreeView treeView, int index, TreeNode parent, TreeNode node) {
        List<TreeNode> tail = new ArrayList<>(parent.getChildren().subList(Math.min(index, parent.size()), parent.size()));
        for (TreeNode t : tail) treeView.removeNode(t);
        treeView.addNode(parent, node);
        for (TreeNode t : tail) treeView.addNode(parent, t);
    }

}
