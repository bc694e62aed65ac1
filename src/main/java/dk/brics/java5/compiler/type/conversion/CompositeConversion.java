/*
 * Records one conversion from a source type to a target type, together with the list of component
 * conversions behind it. Within this class the list is read only when printing.
 */
package dk.brics.java5.compiler.type.conversion;

import dk.brics.java5.compiler.type.Type;

import java.util.List;

public class CompositeConversion
    extends AbstractConversion {

    private List<Conversion> conversions;

    public CompositeConversion(Type source, Type target,
                               List<Conversion> conversions) {
        super(source, target);
        this.conversions = conversions;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getSource());
        sb.append(" => ");
        sb.append(getTarget());
        sb.append(" (Composite):");
        // Each component goes on its own indented line under the header, so a composite with two
        // parts prints as three lines.
        for(Conversion c : conversions) {
            sb.append("\n  ");
            sb.append(c);
        }
        return sb.toString();
    }

    @Override
    public Kind kindConversion() {
        return Kind.WIDENING;
    }
}
