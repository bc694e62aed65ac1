package dk.brics.java5.compiler.display;

import dk.brics.java5.compiler.analysis.DepthFirstAdapter;
import dk.brics.java5.compiler.node.ACompilationUnit;
import dk.brics.java5.compiler.node.AProgram;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
import javax.swing.tree.TreeSelectionModel;

/**
 * This is an AST walker/displayer individually renders trees for each source file when the
 * corresponding tree node is selected in the overview.
 */
public abstract class LazyASTDisplay extends DepthFirstAdapter {

    /**
     * Pairs a compilation unit with its tree; the tree is built on first selection only, and later
     * selections reuse it.
     */
    public static class JTreeLink {
        public boolean rendered = false;
        public ACompilationUnit compilationUnit;
        public JTree tree = new JTree();

        public JTreeLink(ACompilationUnit compilationUnit) {
            this.compilationUnit = compilationUnit;
        }

        /**
         * The shared walker leaves the unit's root on its stack, and popRoot takes it off here;
         * rendering twice is skipped through the rendered flag.
         */
        public void show(ASTDisplay astDisplay) {
            if (!rendered) {
                compilationUnit.apply(astDisplay);
                tree.setModel(new DefaultTreeModel(astDisplay.popRoot()));
                rendered = true;
            }
        }
    }

    private String name;
    private boolean open = true;
    /**
     * Keyed by file path; entries are stored but only nodeTreeLinkMap is read when a file is
     * selected.
     */
    private Map<String,JTreeLink> paneMap = new TreeMap<String,JTreeLink>();
    private Map<DefaultMutableTreeNode,JTreeLink> nodeTreeLinkMap = new HashMap<DefaultMutableTreeNode,JTreeLink>();
    private ArrayList<JTreeLink> panes = new ArrayList<JTreeLink>();
    private DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("");
    private DirectoryMap rootDirectoryMap = new DirectoryMap(rootNode);

    public LazyASTDisplay(String name) {
        this.name = name;
    }

    /**
     * Builds a directory tree from the file paths, shows a window, then blocks the calling thread
     * until the window is closed.
     */
    @Override
    @SuppressWarnings({"AccessStaticViaInstance"})
    public void caseAProgram(AProgram node) {
        for (ACompilationUnit compilationUnit : node.getCompilationUnits()) {
            String fileName = compilationUnit.getFile().getPath();
            JTreeLink treeLink = new JTreeLink(compilationUnit);
            paneMap.put(fileName, treeLink);
            // Splits on both forward and back slashes, so paths from either platform give the same
            // directory chain.
            String[] directoryNames = fileName.split("/|\\\\");
            DirectoryMap directoryMap = rootDirectoryMap;
            // All parts but the last are directories; each missing directory is created once and
            // then shared by later files below it.
            for (int i = 0; i < directoryNames.length - 1; i++) {
                DirectoryMap subDirectoryMap = directoryMap.map.get(directoryNames[i]);
                if (subDirectoryMap == null) {
                    DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(directoryNames[i]);
                    subDirectoryMap = new DirectoryMap(treeNode);
                    directoryMap.node.add(treeNode);
                    directoryMap.map.put(directoryNames[i], subDirectoryMap);
                }
                directoryMap = subDirectoryMap;
            }
            // The last part is the file name and becomes a leaf linked to its compilation unit.
            DefaultMutableTreeNode treeLinkNode = new DefaultMutableTreeNode(directoryNames[directoryNames.length - 1]);
            directoryMap.node.add(treeLinkNode);
            nodeTreeLinkMap.put(treeLinkNode, treeLink);
        }

        final JFrame     frame = new JFrame(name);
        final JTree      fileTree = new JTree(rootNode);
        final JPanel     defaultPane = new JPanel();
        final JScrollPane scrollPane = new JScrollPane(defaultPane);
        JSplitPane tabbedPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(fileTree), scrollPane);

        fileTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        expandAll(fileTree);
        // Only file leaves have a link; selecting a directory shows the empty panel again.
        fileTree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged (TreeSelectionEvent e) {
                Object treeNode = fileTree.getLastSelectedPathComponent();
                JTreeLink treeLink = nodeTreeLinkMap.get(treeNode);
                if (treeLink != null) {
                    treeLink.show(getASTDisplay());
                    scrollPane.setViewportView(treeLink.tree);
                } else {
                    scrollPane.setViewportView(defaultPane);
                }
            }
        });

        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                open = false;
            }
        });
        frame.setSize(800, 600);
        frame.getContentPane().add(tabbedPane);
        frame.setVisible(true);
        // Polls the window's state once a second; an interrupt ends the wait at once.
        try {
            while (open)
                Thread.currentThread().sleep(1000);
        }
        catch (InterruptedException e) {}
    }

    private void addTreeLink(JTreeLink treeLink) {

    }

    public abstract ASTDisplay getASTDisplay();

    /**
     * Expands all paths that are not leaves.  The following
     * expansion results on a simple tree.
     * <pre>
     *               (root) ->  +(root)
     *               /     \    |
     *              /       \   |
     *           (a) ->  +(a)  +  (b)
     *            |       |
     *            |       |
     *           (c) ->  +(c)
     *           /  \
     *          /    \
     *        (d)    (e)
     * </pre>
     *
     * The +'s show the paths that were expanded.
     *
     * @param tree the JTree to be expanded.
     */
    public static void expandAll(JTree tree) {
        Object root = tree.getModel().getRoot();
        if (root != null)
            expandAll(tree, new TreePath(root));
    }

    /**
     * Ensures that the tree's extremal paths are visible for each
     * path below the <var>start</var>.
     *
     * This is a convenience method delegating to
     * <pre>
     *   Iterator i = extremalPaths(<var>start</var>).iterator();
     *   while (i.hasNext()) {
     *       tree.expandPath((TreePath) i.next());
     *   }
     * </pre>
     *
     * @param tree a non-null JTree to be expanded.
     * @param start just path below this path will be expanded.
     */
    public static void expandAll(JTree tree, TreePath start) {
        // Expanding only the deepest inner paths is enough, since expanding a path also makes its
        // ancestors visible.
        Iterator i = extremalPaths(tree.getModel(), start, new HashSet()).iterator();
        while (i.hasNext())
            tree.expandPath((TreePath) i.next());
    }

    /**
     * Returns a collection of paths at or below <var>start</var> whose
     * children are all leaves. For a start path that is a leaf, the
     * result is empty.
     *
     * @param data a TreeModel to inspect
     * @param start the start path
     * @param result a Collection to fill; it is cleared first
     * @return result
     */
    public static Collection extremalPaths(TreeModel data, TreePath start, Collection result) {
        // The caller's collection is emptied first, so it cannot carry results from an earlier
        // call.
        result.clear();
        //if start is a leaf there are no paths to expand
        if (data.isLeaf(start.getLastPathComponent()))
            return result;
        extremalPathsImpl(data, start, result);
        return result;
    }

    private static void extremalPathsImpl(TreeModel data, TreePath start, Collection result) {
        Object comp = start.getLastPathComponent();
        //find out if all children are leafs (depth==2) or
        //if only some are leafs (depth==1)
        boolean nextChildren = false;

        int count = data.getChildCount(comp);
        for (int i = 0; i < count; i++) {
            if (!data.isLeaf(data.getChild(comp, i))) {
                nextChildren = true;
            }
        }


        // All children are leaves here, so this path is the deepest one to expand on this branch.
        if (!nextChildren) {//depth == 2
            //so there are only leafs as children and we reached a possible extremum
            result.add(start);
        } else {//depth == 1
            //there is one ore more node -- start the recursion on these nodes
            for (int i = 0; i < count; i++) {
                Object c = data.getChild(comp, i);
                if (!data.isLeaf(c))
                    extremalPathsImpl(data, start.pathByAddingChild(c), result);
            }
        }
    }

    /**
     * A node in the directory overview with its subdirectories by name; TreeMap keeps lookups
     * ordered by name.
     */
    public static class DirectoryMap {
        public DefaultMutableTreeNode node;
        public TreeMap<String,DirectoryMap> map = new TreeMap<String,DirectoryMap>();

        public DirectoryMap(DefaultMutableTreeNode node) {
            this.node = node;
        }
    }
}
