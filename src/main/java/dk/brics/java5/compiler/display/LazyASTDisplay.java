package dk.brics.java5.compiler.display;

import dk.brics.java5.compiler.analysis.DepthFirstAdapter;
import dk.brics.java5.compiler.node.ACompilationUnit;
import dk.brics.java5.compiler.node.AProgram;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Shows the source files of a program in a window and renders the syntax
 * tree of a compilation unit only when its file is selected.
 */
public abstract class LazyASTDisplay extends  DepthFirstAdapter {
    private String name = null;
    private boolean open = true;
    /**
     * Keyed by file path. A second unit with the same path replaces the first link.
     */
    private Map<String, JTreeLink> paneMap = new TreeMap<String, JTreeLink>();
    /**
     * Maps file leaves to their links. Directory nodes have no entry, so selecting one shows the
     * empty pane.
     */
    private Map<DefaultMutableTreeNode, JTreeLink> nodeTreeLinkMap =
            new HashMap<DefaultMutableTreeNode, JTreeLink>();
    private ArrayList<JTreeLink> panes = new ArrayList<JTreeLink>();
    /**
     * Unnamed root of the file tree. All directories and files hang below it.
     */
    private DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("");
    private DirectoryMap rootDirectoryMap = new DirectoryMap(rootNode);

    public LazyASTDisplay(String name) {
        this.name = name;
    }

    @Override
    public void caseAProgram(AProgram node) {
        // Work through all the source files in the project
        // and create a link for each

        for (ACompilationUnit c : node.getCompilationUnits()) {
            File file = c.getFile();
            String fileName = file.getPath();
            
            // Create link between file name and compilation unit
            JTreeLink ct = new JTreeLink(c);
            paneMap.put(fileName, ct);

            // Create name tree view that mirrors the directory structure of the
            // file system
            String[] components = fileName.split("/|\\\\");
            
            DirectoryMap m = rootDirectoryMap; // Root file tree
            // Every component except the last is a directory. Directories shared by several files
            // are created once and then reused.
            for (int i = 0; i < components.length - 1; ++i) {
                // Add directories to name tree
                DirectoryMap subMap = m.map.get(components[i]);
                if (subMap == null) {
                    // Add missing path mapping
                    DefaultMutableTreeNode subFileNode = new DefaultMutableTreeNode(components[i]);
                    subMap = new DirectoryMap(subFileNode);
                    m.node.add(subFileNode);
                    m.map.put(components[i], subMap);
                }
                m = subMap;
            }
            // Add file to file tree
            DefaultMutableTreeNode fileNode = new DefaultMutableTreeNode(components[components.length - 1]);
            m.node.add(fileNode);
            nodeTreeLinkMap.put(fileNode, ct);
        }
        
        // Create a JTree (graphical AST) on a JFrame
        JFrame frame = new JFrame(name);
        final JTree fileTree = new JTree(rootNode);
        final JPanel defaultPane = new JPanel();
        final JScrollPane scrollPane = new JScrollPane(defaultPane);
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(fileTree), scrollPane);

        fileTree.getSelectionModel().setSelectionMode(
                (javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION));
        // Expanded before the frame is shown, so the whole directory tree is visible at the start.
        expandAll(fileTree);
        
        // Create frame on screen with trees
        
        fileTree.addTreeSelectionListener(new TreeSelectionListener() {
            
            @Override
            public void valueChanged(TreeSelectionEvent e) {
                Object o = fileTree.getLastSelectedPathComponent();
                JTreeLink selectedLink = nodeTreeLinkMap.get(o);
                if (selectedLink != null) {
                    // The AST is rendered only on first selection. Later selections reuse the tree
                    // already built.
                    selectedLink.show(getASTDisplay());
                    scrollPane.setViewportView(selectedLink.tree);
                } else {
                    // Selecting a directory or the root shows the empty pane.
                    scrollPane.setViewportView(defaultPane);
                }
            }
        });
        
        frame.addWindowListener(new WindowAdapter() {
           @Override 
           public void windowClosing(WindowEvent e) {
               // Ends the wait loop below. caseAProgram returns only after this.
               open = false;
           }
        });
        
        frame.setSize(800, 600);
        frame.getContentPane().add(splitPane);
        frame.setVisible(true);
        
        // Setup complete

        // Wait until the window is closed
        try {
            // Blocks the traversal until the window is closed, polling once per second. An
            // interrupt also ends the wait.
            while (open) {
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            // Ignore
        }

        return;
    }
    
    private void addTreeLink(JTreeLink treeLink) {
    }
    
    public abstract ASTDisplay getASTDisplay();

    /**
     * Ties a compilation unit to its JTree, which stays empty until show is first called.
     */
    public static class JTreeLink {
        /* Pointer to the syntax tree root */
        public ACompilationUnit compilationUnit;
        public JTree tree;

        public boolean rendered;
        
        public JTreeLink(ACompilationUnit compilationUnit) {
            this.rendered = false;
            this.compilationUnit = compilationUnit;
            this.tree = new JTree();
        }

        /**
         * Walks the unit with the given display and uses its stack root as the model. This runs
         * once per link. Each walk must leave only the root on the stack for popRoot.
         */
        public void show(ASTDisplay astDisplay) {
            if (!this.rendered) {
                compilationUnit.apply(astDisplay);
                tree.setModel(new DefaultTreeModel(astDisplay.popRoot()));
                this.rendered = true;
            }
        }
    }

    /**
     * One directory level of the file tree. The map holds its subdirectories by name, in sorted
     * order.
     */
    public static class DirectoryMap {
        public DefaultMutableTreeNode node;
        public TreeMap<String, DirectoryMap> map = new TreeMap<String, DirectoryMap>();

        public DirectoryMap(DefaultMutableTreeNode node) {
            this.node = node;
        }
    }

    /**
     * A model with a null root is left as it is.
     */
    public static void expandAll(JTree tree) {
        Object root = tree.getModel().getRoot();
        if (root != null)
            expandAll(tree, new TreePath(root));
    }

    /**
     * Expand all paths from a given path downward from given tree.
     * 
     */
    public static void expandAll(JTree tree, TreePath parent) {

        // Only the deepest internal paths are expanded. JTree.expandPath also makes each path
        // viewable, which expands all of its ancestors.
        Collection c = extremalPaths(tree.getModel(), parent, new HashSet());
        Iterator i = c.iterator();
        while (i.hasNext()) {
            TreePath p = (TreePath) i.next();
            tree.expandPath(p);
        }
    }

    /**
     * Clears <tt>out2</tt> and fills it with all paths below <tt>parent</tt>
     * that end in an internal node whose children are all leaves. Returns
     * <tt>out2</tt>.
     */
    public static Collection extremalPaths(TreeModel model, TreePath parent, Collection out2) {
        // The given collection is emptied first, so it holds only this call's results.
        out2.clear();

        Object node = parent.getLastPathComponent();
        // A leaf path adds nothing.
        if (model.isLeaf(node))
            return out2; // parent is a leaf, so no kids, so we are done.
        // else, start collecting extreme paths
        extremalPathsImpl(model, parent, out2);
        return out2;
    }

    /**
     * Recursive private helper method for extremalPaths() method.
     * 
     */
    private static void extremalPathsImpl(TreeModel model, TreePath parent, Collection out2) {

        Object node = parent.getLastPathComponent();
        boolean foundInternalNode = false;
        int cc = model.getChildCount(node);
        for (int i = 0; i < cc; i++) {
            Object kid = model.getChild(node, i);
            if (!model.isLeaf(kid))
                foundInternalNode = true; // not an extremal path yet
        }

        // now we know if we are an extreme path or not
        if (!foundInternalNode) {
            out2.add(parent); // yes, we are extreme, kids(if any) are leafs
        } else {
            // Leaf children need no path of their own. They become visible once this node is
            // expanded as an ancestor.
            for (int i = 0; i < cc; i++) {
                Object kid = model.getChild(node, i);
                if (!model.isLeaf(kid)) { // don't bother recurring on leaves
                    TreePath childPath = parent.pathByAddingChild(kid);
                    extremalPathsImpl(model, childPath, out2);
                }
            }
        }
    }
}
