package dk.brics.java5.compiler;

import dk.brics.java5.compiler.analysis.DepthFirstAdapter;
import dk.brics.java5.compiler.check.DisambiguationCheck;
import dk.brics.java5.compiler.check.EnvironmentsCheck;
import dk.brics.java5.compiler.check.HierarchyCheck;
import dk.brics.java5.compiler.check.TypeCheckingCheck;
import dk.brics.java5.compiler.check.TypeLinkingCheck;
import dk.brics.java5.compiler.check.WeedingCheck;
import dk.brics.java5.compiler.display.DisambiguationDisplay;
import dk.brics.java5.compiler.display.EnvironmentsDisplay;
import dk.brics.java5.compiler.display.HierarchyDisplay;
import dk.brics.java5.compiler.display.LazyASTDisplay;
import dk.brics.java5.compiler.display.ParserDisplay;
import dk.brics.java5.compiler.display.TypeCheckingDisplay;
import dk.brics.java5.compiler.display.TypeLinkingDisplay;
import dk.brics.java5.compiler.display.WeedingDisplay;
import dk.brics.java5.compiler.node.ACompilationUnit;
import dk.brics.java5.compiler.node.AProgram;
import dk.brics.java5.compiler.node.Start;
import dk.brics.java5.compiler.node.TIdentifier;
import dk.brics.java5.compiler.node.Token;
import dk.brics.java5.compiler.parser.Parser;
import dk.brics.java5.compiler.phases.DefiniteAssignment;
import dk.brics.java5.compiler.phases.Disambiguation;
import dk.brics.java5.compiler.phases.Environments;
import dk.brics.java5.compiler.phases.Hierarchy;
import dk.brics.java5.compiler.phases.TypeChecking;
import dk.brics.java5.compiler.phases.TypeLinking;
import dk.brics.java5.compiler.phases.Weeding;
import dk.brics.java5.compiler.type.ArrayType;
import dk.brics.java5.compiler.type.Capture;
import dk.brics.java5.compiler.type.ProxyType;
import dk.brics.java5.compiler.type.RawType;
import dk.brics.java5.compiler.type.ReferenceTypes;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;
import dk.brics.java5.compiler.type.environment.Extensions;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * The compiler driver: reads the options and source files from the command line, parses the files
 * into one program and runs the phases on it in order, stopping after the first phase that reports
 * errors.
 */
public class Main {

	/** The compilation unit a phase is in; set and cleared by AbstractPhase. */
	public static ACompilationUnit current_compilation_unit;

	/** The last token a phase visited; Errors uses it when it has no better position. */
	public static Token last_visited_token;

	/** All compilation units of the current run. */
	public static AProgram program;

	/** The switches in effect; only errors are shown by default. */
	public static EnumSet<Flags> flags = EnumSet.of(Flags.SHOW_ERRORS);

	/** The phases that have a display, in the order they run. */
	private static final String[] DISPLAYS = { "Parser", "Weeding", "Environments", "TypeLinking",
			"Hierarchy", "Disambiguation", "TypeChecking" };

	private static final String USAGE =
			"usage: java5c [options] File.java ...\n"
			+ "options:\n"
			+ "  -xact            accept the XML extension (XML literals and the plug operator)\n"
			+ "  -selftype        self types: clone() and getClass() typed by the receiver\n"
			+ "  -related         related typing of Object arguments of collection methods\n"
			+ "  -warnings        print warnings\n"
			+ "  -noerrors        do not print errors (the exit code still tells)\n"
			+ "  -stats           print statistics\n"
			+ "  -progress        print each phase with a dot per file\n"
			+ "  -display=PHASE   show the syntax tree after PHASE in a window (repeatable);\n"
			+ "                   PHASE is one of Parser, Weeding, Environments, TypeLinking,\n"
			+ "                   Hierarchy, Disambiguation, TypeChecking\n"
			+ "  -help            print this message\n";

	public static void main(String[] args) {
		System.exit(run(args));
	}

	/**
	 * Compiles the files named in args. Returns 0 when no errors were found, 1 when the source
	 * has errors (already printed unless -noerrors), and 2 for a bad command line.
	 */
	public static int run(String... args) {
		EnumSet<Flags> newFlags = EnumSet.of(Flags.SHOW_ERRORS);
		Set<String> displays = new LinkedHashSet<String>();
		List<File> files = new LinkedList<File>();
		for (String arg : args) {
			if (arg.equals("-xact"))
				newFlags.add(Flags.XACT);
			else if (arg.equals("-selftype"))
				newFlags.add(Flags.SELF_TYPE);
			else if (arg.equals("-related"))
				newFlags.add(Flags.RELATED_TYPING);
			else if (arg.equals("-warnings"))
				newFlags.add(Flags.SHOW_WARNINGS);
			else if (arg.equals("-noerrors"))
				newFlags.remove(Flags.SHOW_ERRORS);
			else if (arg.equals("-stats"))
				newFlags.add(Flags.SHOW_STATS);
			else if (arg.equals("-progress"))
				newFlags.add(Flags.SHOW_PROGRESS);
			else if (arg.equals("-help")) {
				System.out.print(USAGE);
				return 0;
			}
			else if (arg.startsWith("-display=")) {
				String phase = findDisplay(arg.substring("-display=".length()));
				if (phase == null)
					return usage("unknown phase in " + arg);
				displays.add(phase);
			}
			else if (arg.startsWith("-"))
				return usage("unknown option " + arg);
			else
				files.add(new File(arg));
		}
		if (files.isEmpty())
			return usage("no source files");
		for (File file : files) {
			if (!file.isFile())
				return usage("file not found: " + file);
		}
		flags = newFlags;
		try {
			compile(files, displays);
			return 0;
		} catch (SourceError e) {
			if (flags.contains(Flags.SHOW_ERRORS))
				System.err.println(e.getMessage());
			return 1;
		}
	}

	private static int usage(String problem) {
		System.err.println("java5c: " + problem);
		System.err.print(USAGE);
		return 2;
	}

	/**
	 * The phase name as spelled in DISPLAYS, matched ignoring case, or null.
	 */
	private static String findDisplay(String name) {
		for (String phase : DISPLAYS) {
			if (phase.equalsIgnoreCase(name))
				return phase;
		}
		return null;
	}

	/**
	 * Clears everything kept in static fields, so one process can compile several times.
	 */
	private static void reset() {
		current_compilation_unit = null;
		last_visited_token = null;
		program = null;
		Errors.reset();
		ArrayType.reset();
		Capture.reset();
		RawType.reset();
		ProxyType.reset();
		ReferenceTypes.reset();
		TypeDeclaration.reset();
		Extensions.reset();
		TypeLinking.reset();
		ClassEnvironment.reset();
	}

	/**
	 * Parses the files into Main.program and runs the phases. Throws SourceError at the end of the
	 * first phase that reported errors.
	 */
	private static void compile(List<File> files, Set<String> displays) {
		reset();
		startProgress("Parser");
		List<ACompilationUnit> units = new LinkedList<ACompilationUnit>();
		for (File file : files) {
			Util.showPhaseProgress();
			Start start = Parser.parse(file);
			if (start == null) {
				// The parser has reported why; a missing report would be a compiler bug.
				Errors.check();
				Errors.internalCompilerError(null, "The parser gave no result for " + file);
			}
			ACompilationUnit unit = (ACompilationUnit) start.getCompilationUnit();
			unit.setFile(file);
			unit.setFileName(file.getName());
			if (unit.getToken() == null)
				unit.setToken(new TIdentifier(file.getName(), 1, 1, true));
			units.add(unit);
		}
		program = new AProgram(new TIdentifier("program", 1, 1, true), units);
		endProgress();
		Errors.check();
		display("Parser", new ParserDisplay(), displays);

		runPhase("Weeding", new Weeding(), new WeedingCheck(), new WeedingDisplay(), displays);
		runPhase("Environments", new Environments(), new EnvironmentsCheck(), new EnvironmentsDisplay(), displays);
		runPhase("TypeLinking", new TypeLinking(), new TypeLinkingCheck(), new TypeLinkingDisplay(), displays);
		runPhase("Hierarchy", new Hierarchy(), new HierarchyCheck(), new HierarchyDisplay(), displays);
		runPhase("Disambiguation", new Disambiguation(), new DisambiguationCheck(), new DisambiguationDisplay(), displays);
		runPhase("TypeChecking", new TypeChecking(), new TypeCheckingCheck(), new TypeCheckingDisplay(), displays);
		// DefiniteAssignment has no check and no display. It reports a local read where it is
		// not definitely assigned.
		apply("DefiniteAssignment", new DefiniteAssignment());
	}

	/**
	 * Applies the phase to the program; if it reported no errors, applies its check (which reports
	 * broken invariants as internal errors), then shows its display if asked for.
	 */
	private static void runPhase(String name, DepthFirstAdapter phase, DepthFirstAdapter check,
			LazyASTDisplay display, Set<String> displays) {
		apply(name, phase);
		program.apply(check);
		Errors.check();
		display(name, display, displays);
	}

	/**
	 * Shows the display when it was asked for. It blocks until its window is closed. Without a
	 * screen it is skipped with a note.
	 */
	private static void display(String name, LazyASTDisplay display, Set<String> displays) {
		if (!displays.contains(name))
			return;
		if (GraphicsEnvironment.isHeadless()) {
			System.err.println("java5c: no display available, -display=" + name + " skipped");
			return;
		}
		program.apply(display);
	}

	private static void apply(String name, DepthFirstAdapter phase) {
		startProgress(name);
		try {
			program.apply(phase);
		} finally {
			endProgress();
		}
		Errors.check();
	}

	private static void startProgress(String name) {
		if (flags.contains(Flags.SHOW_PROGRESS))
			System.out.print(name + " ");
	}

	private static void endProgress() {
		if (flags.contains(Flags.SHOW_PROGRESS))
			System.out.println();
	}
}
