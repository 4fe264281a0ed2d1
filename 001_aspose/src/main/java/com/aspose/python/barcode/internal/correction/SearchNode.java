/*
 * Per-node search data for PathCorrector: cost from CodewordMatcher.distance ranks siblings, score
 * from matchScore is checked against the threshold when backtracking, index selects the symbol,
 * depth counts blocks, and visited limits threshold raises to one per node.
 */
package com.aspose.python.barcode.internal.correction;

class SearchNode
{
    private int cost;
    private int index;
    private int depth;
    private boolean visited;
    private int score;

	public int getCost() {
		return cost;
	}
	
	public void setCost(int cost) {
		this.cost = cost;
	}
	
	public int getIndex() {
		return index;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public int getDepth() {
		return depth;
	}
	
	public void setDepth(int depth) {
		this.depth = depth;
	}
	
	public boolean isVisited() {
		return visited;
	}
	
	public void setVisited(boolean visited) {
		this.visited = visited;
	}
	
	public int getScore() {
		return score;
	}
	
	public void setScore(int score) {
		this.score = score;
	}
}
