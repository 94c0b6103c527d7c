/*
 * Checks that AddLabel.main, given a source ontology, a target ontology and an output path stem,
 * writes a target copy that also carries the source's annotation assertions about entities the
 * target declares. Two functional-syntax files are built in a temporary folder. The result is then
 * compared axiom by axiom, so Z's label, whose subject the target never declares, must be absent.
 * Its text is also checked to hold only one Banana label.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLOntology;

public class AddLabelTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Both files share this prefix, so :A in the source and target resolves to the same IRI, which
	 * is what lets their entities match.
	 */
	private static final String HEAD = "Prefix(:=<http://example.org/t#>)\n"
			+ "Prefix(rdfs:=<http://www.w3.org/2000/01/rdf-schema#>)\n";

	private File write(String name, String body) throws Exception {
		File file = new File(dir.getRoot(), name);
		Files.write(file.toPath(), (HEAD + body).getBytes("UTF-8"));
		return file;
	}

	@Test
	public void copiesSourceAnnotationsOfTargetEntitiesIntoTarget() throws Exception {
		File source = write("source.owl", "Ontology(<http://example.org/source>\n"
				+ "AnnotationAssertion(rdfs:label :A \"Apple\")\n"
				+ "AnnotationAssertion(rdfs:comment :A \"a fruit\")\n"
				+ "AnnotationAssertion(rdfs:label :B \"Banana\")\n"
				+ "AnnotationAssertion(rdfs:label :Z \"Zed\")\n)\n");
		File target = write("target.owl", "Ontology(<http://example.org/target>\n"
				+ "Declaration(Class(:A))\nDeclaration(Class(:B))\nDeclaration(Class(:C))\n"
				+ "SubClassOf(:B :A)\n"
				+ "AnnotationAssertion(rdfs:label :B \"Banana\")\n)\n");
		// Only a path stem; the tool's output is expected at this stem plus "_annotated.owl".
		String prefix = new File(dir.getRoot(), "result").getPath();

		AddLabel.main(new String[] { source.getPath(), target.getPath(), prefix });

		File out = new File(prefix + "_annotated.owl");
		assertTrue(out.isFile());
		OWLOntology result = OWLManager.createOWLOntologyManager().loadOntologyFromOntologyDocument(out);
		// Axioms are compared as sorted strings, so their order in the file does not matter.
		Set<String> axioms = new TreeSet<String>();
		for (OWLAxiom axiom : result.getAxioms()) {
			axioms.add(axiom.toString());
		}
		Set<String> expected = new TreeSet<String>();
		for (String c : new String[] { "A", "B", "C" }) {
			expected.add("Declaration(Class(<http://example.org/t#" + c + ">))");
		}
		expected.add("SubClassOf(<http://example.org/t#B> <http://example.org/t#A>)");
		expected.add("AnnotationAssertion(rdfs:label <http://example.org/t#A> \"Apple\")");
		expected.add("AnnotationAssertion(rdfs:comment <http://example.org/t#A> \"a fruit\")");
		expected.add("AnnotationAssertion(rdfs:label <http://example.org/t#B> \"Banana\")");
		assertEquals(expected, axioms);
		String text = new String(Files.readAllBytes(out.toPath()), "UTF-8");
		// The axiom set would hide a repeated axiom, so the raw text is counted instead. The -1
		// limit keeps trailing empty pieces, so one occurrence gives two pieces and a count of 1.
		assertEquals(1, text.split("\"Banana\"", -1).length - 1);
	}
}
