package com.elvivan.module.ringring;

public final class R {

    public static final class id {
        private id() {}

        public static final int bridge_web_view = 0x7f0a00d0;
        public static final int page_finish = 0x7f0a05b6;
        public static final int status_image = 0x7f0a0707;
        public static final int waiting_progress = 0x7f0a082c;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_ring = 0x7f0d0037;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_ring_member_mask = 0x7f100056;
    }
}
