/*
 * Mutable tree node: each node keeps a list of child nodes and a parentId, along with name, path
 * and numeric attributes that are set through plain getters and setters. The class keeps no link
 * between children and parentId, depth or nodePath, so callers that build the tree must keep these
 * consistent themselves.
 */
package map.locus;

import java.math.BigDecimal;
import java.util.List;

public class LocusNode {
    private String nodeName;
    private Integer depth;
    /**
     * Children are nested LocusNode objects, so code that walks the tree recurses through
     * getChildren; a null list and an empty list both leave no child reachable.
     */
    private List<LocusNode> children;

    /**
     * Boolean wrapper, so it has three states: null when unset, plus true and false.
     */
    private Boolean enabled;
    private String nodePath;
    private BigDecimal weight;
    private BigDecimal offset;
    private Long parentId;
    private Integer order;

    public String getNodeName() {
        return nodeName;
    }

    public Integer getDepth() {
        return depth;
    }

    public List<LocusNode> getChildren() {
        return children;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getNodePath() {
        return nodePath;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public BigDecimal getOffset() {
        return offset;
    }

    public Long getParentId() {
        return parentId;
    }

    public Integer getOrder() {
        return order;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    public void setChildren(List<LocusNode> children) {
        this.children = children;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setNodePath(String nodePath) {
        this.nodePath = nodePath;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public void setOffset(BigDecimal offset) {
        this.offset = offset;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }
}
