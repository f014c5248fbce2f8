package pelmeren;

import java.util.Vector;

/**

 A list of the edges "emanating" from a vertex.

*/

class EdgeList extends Vector {
    
    Edge getEdge(int decision) {
	return (Edge) elementAt(decision % size());
    }

}
