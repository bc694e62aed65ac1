package dk.brics.java5.compiler.node;

/**
 * The kind of a node, returned by Node.kindNode(): one constant per production (named after the
 * P* class, upper-case, prefixed by an underscore), plus START for the root and TOKEN for every
 * token.
 */
public enum NodeEnum
{
    START,
    /**
     * Constants follow the P* class names, so _XMLELEMENT is what PXmlElement.kindNode() returns.
     */
    _PROGRAM,
    _COMPILATIONUNIT,
    _PACKAGEDECL,
    _IMPORTDECL,
    _TYPEDECL,
    _ENUMCONSTANT,
    _DECL,
    _BODY,
    _BLOCK,
    _LOCALDECL,
    _STM,
    _TRYCLAUSE,
    _CATCHCLAUSE,
    _FINALLYCLAUSE,
    _SWITCHLABEL,
    _EXP,
    _PRIMARY,
    _MODIFIER,
    _TYPE,
    _NAME,
    _GENERICIDENTIFIER,
    _TYPEPARAMETER,
    _TYPEARGUMENT,
    _WILDCARD,
    _ANNOTATION,
    _DIM,
    _ASSIGNOP,
    _BINOP,
    _UNOP,
    _OP,
    _LITERAL,
    _XMLELEMENT,
    _XMLATTRIBUTE,
    _XMLATTRVALUE,
    _XMLCONTENT,
    /**
     * Every token kind shares this one constant; kindToken() tells the token kinds apart.
     */
    TOKEN
}
