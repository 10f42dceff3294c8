/*
 * Holds one downloaded inline resource: a local file URL, a content id derived from the original
 * src value, a content type with that id appended, and a file name taken from a
 * Content-Disposition header. The constructor fills the fields in a fixed order, and setUrl is the
 * only public way to change one afterwards. Equality and hashing both cover all four fields.
 */
package app.compose;

import app.util.CacheKeys;

/**
 * Refers to images and other inline-resources shared in compose.
 */
public class InlineResource {
    String url;
    String cid;
    String contentType;
    String originalFileName;


    public InlineResource(String filePath, String srcValue, String contentType, String contentDisposition) {
        this.url = filePath;
        this.contentType = contentType;
        // cid has to be set before the next two steps, because extractFileName falls back to it
        // and appendCid appends it.
        this.cid = CacheKeys.buildCacheKey(srcValue);
        this.originalFileName = extractFileName(contentDisposition);

        // For a header of "image/png" and key K, getContentType afterwards returns
        // "image/png;cid=K". A null content type becomes "null;cid=K", since string concatenation
        // writes null as text.
        appendCid();
    }

    private void appendCid() {
        contentType = contentType + ";cid=" + cid;
    }

    /**
     * Keeps everything after the last "filename=" (nine characters, hence the +9) and removes
     * every double quote, so 'attachment; filename="a.png"' yields a.png. When the marker is
     * absent, or the header is null and lastIndexOf throws into the catch, the cid serves as the
     * file name.
     */
    private String extractFileName(String contentDisposition) {
        try {
            int index = contentDisposition.lastIndexOf("filename=");
            if (index < 0) {
                return cid;
            }
            return contentDisposition.substring(index + 9).replaceAll("\"", "");
        } catch (Exception e) {
            return cid;
        }
    }

    /**
     * equals calls this on the other object, so a subclass that narrows it can refuse to compare
     * equal with a plain InlineResource.
     */
    protected boolean canEqual(Object other) {
        return other instanceof InlineResource;
    }

    public String getCid() {
        return this.cid;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getFilePath() {
        return url.replace("file:///", "");
    }

    public String getOriginalFileName() {
        return this.originalFileName;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Compares url, cid, contentType and originalFileName in that order, treating two nulls as
     * equal; the first mismatch returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof InlineResource)) {
            return false;
        } else {
            InlineResource other = (InlineResource)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                String this$url = this.getUrl();
                String other$url = other.getUrl();
                if (this$url == null) {
                    if (other$url != null) {
                        return false;
                    }
                } else if (!this$url.equals(other$url)) {
                    return false;
                }

                String this$cid = this.getCid();
                String other$cid = other.getCid();
                if (this$cid == null) {
                    if (other$cid != null) {
                        return false;
                    }
                } else if (!this$cid.equals(other$cid)) {
                    return false;
                }

                String this$contentType = this.getContentType();
                String other$contentType = other.getContentType();
                if (this$contentType == null) {
                    if (other$contentType != null) {
                        return false;
                    }
                } else if (!this$contentType.equals(other$contentType)) {
                    return false;
                }

                String this$originalFileName = this.getOriginalFileName();
                String other$originalFileName = other.getOriginalFileName();
                if (this$originalFileName == null) {
                    if (other$originalFileName != null) {
                        return false;
                    }
                } else if (!this$originalFileName.equals(other$originalFileName)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Folds the same four fields with multiplier 59 and 43 for null, so equal objects share a
     * hash. With every field null: 1*59+43=102, then 6061, 357642, and finally 21100921.
     */
    @Override
    public int hashCode() {
        int result = 1;
        String $url = this.getUrl();
        result = result * 59 + ($url == null ? 43 : $url.hashCode());
        String $cid = this.getCid();
        result = result * 59 + ($cid == null ? 43 : $cid.hashCode());
        String $contentType = this.getContentType();
        result = result * 59 + ($contentType == null ? 43 : $contentType.hashCode());
        String $originalFileName = this.getOriginalFileName();
        result = result * 59 + ($originalFileName == null ? 43 : $originalFileName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ResourceWto(url=" + this.getUrl() + ", cid=" + this.getCid() + ", contentType=" + this.getContentType() + ", originalFileName=" + this.getOriginalFileName() + ")";
    }
}
