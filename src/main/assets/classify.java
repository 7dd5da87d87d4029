[
 {
  "cid": 1,
  "name": "女装",
  "data": [
   {
    "name": "上衣",
    "data": [
     {
      "name": "T恤",
      "image": "https://img.alicdn.com/imgextra/c1_0_0.jpg"
     },
     {
      "name": "衬衫",
      "image": "https://img.alicdn.com/imgextra/c1_0_1.jpg"
     },
     {
      "name": "卫衣",
      "image": "https://img.alicdn.com/imgextra/c1_0_2.jpg"
     }
    ]
   },
   {
    "name": "裙装",
    "data": [
     {
      "name": "连衣裙",
      "image": "https://img.alicdn.com/imgextra/c1_1_0.jpg"
     },
     {
      "name": "半身裙",
      "image": "https://img.alicdn.com/imgextra/c1_1_1.jpg"
     },
     {
      "name": "长裙",
      "image": "https://img.alicdn.com/imgextra/c1_1_2.jpg"
     }
    ]
   }
  ]
 },
 {
  "cid": 2,
  "name": "男装",
  "data": [
   {
    "name": "上装",
    "data": [
     {
      "name": "夹克",
      "image": "https://img.alicdn.com/imgextra/c2_0_0.jpg"
     },
     {
      "name": "毛衣",
      "image": "https://img.alicdn.com/imgextra/c2_0_1.jpg"
     },
     {
      "name": "卫衣",
      "image": "https://img.alicdn.com/imgextra/c2_0_2.jpg"
     }
    ]
   },
   {
    "name": "裤装",
    "data": [
     {
      "name": "牛仔裤",
      "image": "https://img.alicdn.com/imgextra/c2_1_0.jpg"
     },
     {
      "name": "休闲裤",
      "image": "https://img.alicdn.com/imgextra/c2_1_1.jpg"
     },
     {
      "name": "短裤",
      "image": "https://img.alicdn.com/imgextra/c2_1_2.jpg"
     }
    ]
   }
  ]
 },
 {
  "cid": 3,
  "name": "美食",
  "data": [
   {
    "name": "零食",
    "data": [
     {
      "name": "坚果",
      "image": "https://img.alicdn.com/imgextra/c3_0_0.jpg"
     },
     {
      "name": "饼干",
      "image": "https://img.alicdn.com/imgextra/c3_0_1.jpg"
     },
     {
      "name": "糖果",
      "image": "https://img.alicdn.com/imgextra/c3_0_2.jpg"
     }
    ]
   },
   {
    "name": "饮品",
    "data": [
     {
      "name": "茶叶",
      "image": "https://img.alicdn.com/imgextra/c3_1_0.jpg"
     },
     {
      "name": "咖啡",
      "image": "https://img.alicdn.com/imgextra/c3_1_1.jpg"
     },
     {
      "name": "果汁",
      "image": "https://img.alicdn.com/imgextra/c3_1_2.jpg"
     }
    ]
   }
  ]
 },
 {
  "cid": 4,
  "name": "数码",
  "data": [
   {
    "name": "手机配件",
    "data": [
     {
      "name": "数据线",
      "image": "https://img.alicdn.com/imgextra/c4_0_0.jpg"
     },
     {
      "name": "充电宝",
      "image": "https://img.alicdn.com/imgextra/c4_0_1.jpg"
     },
     {
      "name": "手机壳",
      "image": "https://img.alicdn.com/imgextra/c4_0_2.jpg"
     }
    ]
   },
   {
    "name": "电脑外设",
    "data": [
     {
      "name": "键盘",
      "image": "https://img.alicdn.com/imgextra/c4_1_0.jpg"
     },
     {
      "name": "鼠标",
      "image": "https://img.alicdn.com/imgextra/c4_1_1.jpg"
     },
     {
      "name": "耳机",
      "image": "https://img.alicdn.com/imgextra/c4_1_2.jpg"
     }
    ]
   }
  ]
 }
]
