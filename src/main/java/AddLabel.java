/*
 * Loads two OWL ontology files and copies into the second every annotation that the first asserts
 * about an entity whose IRI also appears in the second. It then writes the enlarged second
 * ontology in functional syntax. main reads three positional arguments, times one call to getLabel
 * and prints the elapsed milliseconds. getLabel loads both documents, prints axiom, class and
 * object property counts for each, merges the annotations and saves.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.io.IRIDocumentSource;
import org.semanticweb.owlapi.io.OWLFunctionalSyntaxOntologyFormat;
import org.semanticweb.owlapi.model.AddAxiom;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLAnnotation;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLEntity;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.model.OWLOntologyLoaderConfiguration;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.model.OWLOntologyStorageException;

public class AddLabel {
	
	/**
	 * Entities are matched only by IRI. An entity of ontology_2 with no annotation assertions in
	 * ontology_1 adds nothing.
	 */
	public void getLabel(String ontology1, String ontology2,String save_path) 
			throws IOException, OWLOntologyStorageException, OWLOntologyCreationException
	{
		//Ontology_1
		OWLOntologyManager manager1 = OWLManager.createOWLOntologyManager();
		File file1 = new File(ontology1);
		IRI iri1 = IRI.create(file1);
		OWLOntology onto_1 = manager1.loadOntologyFromOntologyDocument(new IRIDocumentSource(iri1),
				  new OWLOntologyLoaderConfiguration().setLoadAnnotationAxioms(true));
		System.out.println("ontology_1 logical axioms size = "+ onto_1.getLogicalAxiomCount());
		System.out.println("ontology_1 classes size size = "+ onto_1.getClassesInSignature().size());
		System.out.println("ontology_1 properties size = "+ onto_1.getObjectPropertiesInSignature().size());
		//Ontology_2
		OWLOntologyManager manager2 = OWLManager.createOWLOntologyManager();
		File file2 = new File(ontology2);
		IRI iri2 = IRI.create(file2);
		OWLOntology onto_2 = manager2.loadOntologyFromOntologyDocument(new IRIDocumentSource(iri2),
				  new OWLOntologyLoaderConfiguration().setLoadAnnotationAxioms(true));
		System.out.println("ontology_2 logical axioms size = "+ onto_2.getLogicalAxiomCount());
		System.out.println("ontology_2 classes size size = "+ onto_2.getClassesInSignature().size());
		System.out.println("ontology_2 properties size = "+ onto_2.getObjectPropertiesInSignature().size());
		

		// manager1 and its factory are used for onto_2 as well, even though onto_2 was loaded by
		// manager2.
		OWLDataFactory factory = manager1.getOWLDataFactory();
		
		// Copy the annotations that ontology_1 holds for each entity of ontology_2 into ontology_2
		for (OWLEntity entity : onto_2.getSignature()) {
			Set<OWLAnnotation> annotations = entity.getAnnotations(onto_1);
			
			for (OWLAnnotation annotation : annotations) {
				
				// The copied annotation keeps its property and value and is asserted on the same
				// IRI in onto_2. Because an ontology holds axioms as a set, an identical assertion
				// already there adds nothing.
				OWLAxiom ax = factory.getOWLAnnotationAssertionAxiom(entity.getIRI(), annotation);
				manager1.applyChange(new AddAxiom(onto_2, ax));
			}
		}

		
	    // The output name is save_path plus "_annotated.owl", so "out/merged" becomes
	    // "out/merged_annotated.owl". An existing file is overwritten, and the stream is closed
	    // even if saving throws.
	    try (OutputStream outputStream = new FileOutputStream(new File(save_path+"_annotated.owl"))) {
	        manager1.saveOntology(onto_2, new OWLFunctionalSyntaxOntologyFormat(), outputStream);
	    }
	}
	
	public static void main(String[] args) throws OWLOntologyCreationException,
			OWLOntologyStorageException, CloneNotSupportedException, IOException {
		System.out.println("- Adding annotations: -");
		// The arguments are positional: the source ontology, the target ontology and the output
		// prefix. With fewer than three, an ArrayIndexOutOfBoundsException is thrown here before
		// any work starts.
		String filePath1 = args[0];
		System.out.println("--------------Ontology_1 file name: "+filePath1+"--------------");
		String filePath2 = args[1];
		System.out.println("--------------Ontology_2 file name: "+filePath2+"--------------");
		String savePath = args[2];
		System.out.println("--------------Save path: "+savePath+"--------------");
		if((filePath1 != null) && (filePath2 != null)) {
			// The measured wall-clock time covers loading, copying and saving.
			long startTime = System.currentTimeMillis();
			AddLabel addLabel=new AddLabel();
			addLabel.getLabel(filePath1,filePath2,savePath);
			long endTime = System.currentTimeMillis();
			System.out.println("Total Duration = "+ (endTime-startTime) + " millis");	
				
		}
	}
}
